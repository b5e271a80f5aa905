// Stand-in for Google Play services (com.google.android.gms.common.api.PendingResult): the stand-in answers
// every call at once, so await() returns and a callback is called right away.
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {
    public abstract R await();

    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
