// Stand-in for Google Play services (com.google.android.gms.common.GooglePlayServicesNotAvailableException):
// the checked exception thrown when the service can't answer.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    /**
     * The code is kept only in the message, not in errorCode.
     */
    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Google Play services not available (" + errorCode + ")");
    }
}
