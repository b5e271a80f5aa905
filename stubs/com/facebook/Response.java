// Stand-in for Facebook Android SDK 3.x (com.facebook.Response): a Graph answer (a GraphObject over a copy of the
// answered JSON) or its error; toString keeps SDK 3.x's format, which the game searches.
package com.facebook;

import com.facebook.model.GraphObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class Response {
    private final GraphObject graphObject;
    private final FacebookRequestError error;
    private final String rawResponse;

    Response(JSONObject answer, FacebookRequestError error) {
        this.graphObject = answer == null ? null : wrap(answer);
        this.error = error;
        JSONObject body = answer != null ? answer : error == null ? null : error.getRequestResultBody();
        this.rawResponse = body == null ? null : body.toString();
    }

    public GraphObject getGraphObject() {
        return graphObject;
    }

    public <T extends GraphObject> T getGraphObjectAs(Class<T> graphObjectClass) {
        // This casts the one object it holds, so a GraphObject interface that it does not
        // implement throws ClassCastException, unlike SDK 3.x, which builds a proxy for any such
        // interface.
        return graphObject == null ? null : graphObjectClass.cast(graphObject);
    }

    public FacebookRequestError getError() {
        return error;
    }

    public String getRawResponse() {
        return rawResponse;
    }

    @Override
    public String toString() {
        int code = error == null ? 200 : error.getRequestStatusCode();
        return "{Response:  responseCode: " + code + ", graphObject: " + graphObject + ", error: " + error
                + ", isFromCache:false}";
    }

    /** A GraphObject (which is also a GraphUser, OpenGraphObject and OpenGraphAction) over a copy of json. */
    static GraphObject wrap(JSONObject json) {
        GraphObject object = GraphObject.Factory.create();
        try {
            JSONObject copy = new JSONObject(json.toString());
            for (Iterator<String> keys = copy.keys(); keys.hasNext(); ) {
                String key = keys.next();
                object.getInnerJSONObject().put(key, copy.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object;
    }
}
