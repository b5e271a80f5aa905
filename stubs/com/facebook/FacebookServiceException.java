// Stand-in for Facebook Android SDK 3.x (com.facebook.FacebookServiceException): an error answered by the service.
package com.facebook;

public class FacebookServiceException extends FacebookException {
    /**
     * Takes only a message, whereas the SDK's constructor also carries the FacebookRequestError.
     */
    public FacebookServiceException(String message) {
        super(message);
    }
}
