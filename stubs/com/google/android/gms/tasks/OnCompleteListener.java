// Stand-in for Google's OnCompleteListener (Firebase tasks).
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
