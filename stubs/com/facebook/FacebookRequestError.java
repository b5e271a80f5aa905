// Stand-in for Facebook Android SDK 3.x (com.facebook.FacebookRequestError): the error of a Graph request, either
// one answered by the service (with its JSON body) or a connection failure (HTTP status -1, no body).
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookRequestError {
    private final int requestStatusCode;
    private final int errorCode;
    private final String errorType;
    private final String errorMessage;
    private final JSONObject requestResultBody;

    FacebookRequestError(int requestStatusCode, int errorCode, String errorType, String errorMessage) {
        this.requestStatusCode = requestStatusCode;
        this.errorCode = errorCode;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
        if (requestStatusCode == -1) {
            requestResultBody = null;
        } else {
            try {
                JSONObject error = new JSONObject().put("message", errorMessage).put("type", errorType)
                        .put("code", errorCode);
                requestResultBody = new JSONObject().put("error", error);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    int getRequestStatusCode() {
        return requestStatusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Gives a String, only CLIENT or BAD_REQUEST, chosen by the HTTP status alone; the SDK answers
     * a Category enum with more values, chosen from the error codes.
     */
    public String getCategory() {
        return requestStatusCode == -1 ? "CLIENT" : "BAD_REQUEST";
    }

    public JSONObject getRequestResultBody() {
        return requestResultBody;
    }

    @Override
    public String toString() {
        return "{HttpStatus: " + requestStatusCode + ", errorCode: " + errorCode + ", errorType: " + errorType
                + ", errorMessage: " + errorMessage + "}";
    }
}
