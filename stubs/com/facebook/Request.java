// Stand-in for Facebook Android SDK 3.x (com.facebook.Request): a Graph request run against FacebookService's
// store. GET answers the stored object (or "Unsupported get request."), POST stores its parameters under a new
// id and answers {"id"}, DELETE removes and answers {"success":true}; offline, every request fails to connect.
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.facebook.model.OpenGraphAction;
import com.facebook.model.OpenGraphObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Request {
    public interface Callback {
        void onCompleted(Response response);
    }

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    public interface GraphUserListCallback {
        void onCompleted(List<GraphUser> users, Response response);
    }

    /**
     * Only the {result=name:$.id} batch reference is resolved here, locally from ids earlier
     * entries answered; the Graph API resolves batch references on the server.
     */
    private static final Pattern BATCH_RESULT = Pattern.compile("\\{result=([^:}]+):\\$\\.id\\}");

    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;
    private String batchEntryName;

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, "me", null, HttpMethod.GET, response -> {
            if (callback != null) {
                callback.onCompleted(response.getGraphObjectAs(GraphUser.class), response);
            }
        });
    }

    public static Request newMyFriendsRequest(Session session, GraphUserListCallback callback) {
        return new Request(session, "me/friends", null, HttpMethod.GET, response -> {
            if (callback == null) {
                return;
            }
            List<GraphUser> users = null;
            if (response.getGraphObject() != null) {
                users = new ArrayList<>();
                JSONArray data = response.getGraphObject().getInnerJSONObject().optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject user = data.optJSONObject(i);
                    if (user != null) {
                        users.add((GraphUser) Response.wrap(user));
                    }
                }
            }
            callback.onCompleted(users, response);
        });
    }

    /**
     * Flattens the object's properties into string parameters, whereas the SDK posts the object as
     * one JSON "object" parameter.
     */
    public static Request newPostOpenGraphObjectRequest(Session session, OpenGraphObject object, Callback callback) {
        String type = String.valueOf(object.getProperty("type"));
        return new Request(session, "me/objects/" + type, parametersOf(object), HttpMethod.POST, callback);
    }

    public static Request newPostOpenGraphActionRequest(Session session, OpenGraphAction action, Callback callback) {
        String type = String.valueOf(action.getProperty("type"));
        return new Request(session, "me/" + type, parametersOf(action), HttpMethod.POST, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setBatchEntryName(String batchEntryName) {
        this.batchEntryName = batchEntryName;
    }

    /**
     * Answers from FacebookService's store with no network call, then runs the callback on the
     * caller's thread.
     */
    public Response executeAndWait() {
        Response response = execute(new HashMap<>());
        complete(response);
        return response;
    }

    /**
     * Posts the request to the main looper and runs it there, returning nothing, whereas the SDK
     * runs it on a background task and returns a RequestAsyncTask.
     */
    public void executeAsync() {
        FacebookService.onMain(this::executeAndWait);
    }

    /** Runs against the service; batchIds maps earlier batch entry names to the ids they answered. */
    Response execute(Map<String, String> batchIds) {
        String path = FacebookService.trim(graphPath);
        Map<String, String> params = new TreeMap<>();
        for (String key : parameters.keySet()) {
            Object value = parameters.get(key);
            if (value != null) {
                params.put(key, resolve(value.toString(), batchIds));
            }
        }
        FacebookService.record(httpMethod, path, params);
        if (FacebookService.isOffline()) {
            return new Response(null, new FacebookRequestError(-1, -1, null, "net::ERR_NAME_NOT_RESOLVED"));
        }
        try {
            JSONObject answer;
            if (httpMethod == HttpMethod.GET) {
                answer = FacebookService.get(path);
                if (answer == null) {
                    return new Response(null, new FacebookRequestError(400, 100, "GraphMethodException",
                            "Unsupported get request. Nothing is stored at '" + path + "'."));
                }
            } else if (httpMethod == HttpMethod.POST) {
                String id = FacebookService.newId();
                FacebookService.put(id, new JSONObject(params).put("id", id));
                answer = new JSONObject().put("id", id);
            } else {
                FacebookService.remove(path);
                answer = new JSONObject().put("success", true);
            }
            if (batchEntryName != null && answer.has("id")) {
                batchIds.put(batchEntryName, answer.optString("id"));
            }
            return new Response(answer, null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void complete(Response response) {
        if (callback != null) {
            callback.onCompleted(response);
        }
    }

    private static String resolve(String value, Map<String, String> batchIds) {
        Matcher matcher = BATCH_RESULT.matcher(value);
        StringBuilder resolved = new StringBuilder();
        while (matcher.find()) {
            String id = batchIds.get(matcher.group(1));
            matcher.appendReplacement(resolved, Matcher.quoteReplacement(id != null ? id : matcher.group()));
        }
        return matcher.appendTail(resolved).toString();
    }

    private static Bundle parametersOf(GraphObject object) {
        Bundle params = new Bundle();
        JSONObject json = object.getInnerJSONObject();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            params.putString(key, String.valueOf(json.opt(key)));
        }
        return params;
    }
}
