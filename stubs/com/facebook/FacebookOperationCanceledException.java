// Stand-in for Facebook Android SDK 3.x (com.facebook.FacebookOperationCanceledException): a cancelled login,
// dialog or network operation.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
    public FacebookOperationCanceledException(String message) {
        super(message);
    }
}
