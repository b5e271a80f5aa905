// Stand-in for Google's Task (the answer of Firebase calls): already complete, successful or
// not; a listener is called at once.
package com.google.android.gms.tasks;

public class Task<T> {
    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Google's Task runs listeners on the main thread, not the caller's.
        listener.onComplete(this);
        return this;
    }
}
