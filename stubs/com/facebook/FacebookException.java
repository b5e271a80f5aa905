// Stand-in for Facebook Android SDK 3.x (com.facebook.FacebookException): the SDK's unchecked error.
package com.facebook;

public class FacebookException extends RuntimeException {
    /**
     * Only the message form of the SDK's constructors.
     */
    public FacebookException(String message) {
        super(message);
    }
}
