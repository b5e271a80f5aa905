// Stand-in for Facebook's service side behind the SDK 3.x stand-ins (not an SDK class): the signed-in account,
// the Graph store (JSON objects by path), the log of executed Graph requests, the deferred app link and the app
// activations. Runs and tests seed it through the static setters; reset() starts clean.
package com.facebook;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class FacebookService {
    /** One executed Graph request: its method, its path (slashes trimmed) and its parameters. */
    public record Call(HttpMethod method, String path, Map<String, String> params) {
    }

    private static String userId;
    private static final Set<String> declined = new HashSet<>();
    private static boolean offline;
    private static final Map<String, JSONObject> graph = new HashMap<>();
    private static final List<Call> calls = new ArrayList<>();
    private static Bundle deferredAppLink;
    private static final List<Context> activations = new ArrayList<>();
    private static long lastId = 100000000000000L;

    private FacebookService() {
    }

    public static synchronized void setUserId(String id) {
        userId = id;
    }

    /** The account's user id, or the id of the stored "me" object when none was set. */
    public static synchronized String getUserId() {
        JSONObject me = graph.get("me");
        return userId != null || me == null ? userId : me.optString("id", null);
    }

    public static synchronized void setDeclinedPermissions(String... permissions) {
        declined.clear();
        Collections.addAll(declined, permissions);
    }

    public static synchronized void setOffline(boolean isOffline) {
        offline = isOffline;
    }

    public static synchronized boolean isOffline() {
        return offline;
    }

    public static synchronized void put(String path, JSONObject object) {
        graph.put(trim(path), object);
    }

    public static void put(String path, String json) {
        try {
            put(path, new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The live object stored at path, or null. */
    public static synchronized JSONObject get(String path) {
        return graph.get(trim(path));
    }

    public static synchronized String newId() {
        return String.valueOf(++lastId);
    }

    public static synchronized List<Call> getCalls() {
        return new ArrayList<>(calls);
    }

    public static synchronized void setDeferredAppLink(Bundle arguments) {
        deferredAppLink = arguments;
    }

    public static void setDeferredAppLink(String url) {
        Bundle arguments = new Bundle();
        arguments.putString("com.facebook.platform.APPLINK_NATIVE_URL", url);
        setDeferredAppLink(arguments);
    }

    public static synchronized List<Context> getActivations() {
        return new ArrayList<>(activations);
    }

    public static void reset() {
        synchronized (FacebookService.class) {
            userId = null;
            declined.clear();
            offline = false;
            graph.clear();
            calls.clear();
            deferredAppLink = null;
            activations.clear();
            lastId = 100000000000000L;
        }
        Session.setActiveSession(null);
    }

    static synchronized void remove(String path) {
        graph.remove(trim(path));
    }

    static synchronized void record(HttpMethod method, String path, Map<String, String> params) {
        calls.add(new Call(method, path, Collections.unmodifiableMap(new TreeMap<>(params))));
    }

    static synchronized Bundle deferredAppLink() {
        return deferredAppLink == null ? null : new Bundle(deferredAppLink);
    }

    static synchronized void activateApp(Context context) {
        activations.add(context);
    }

    /** The asked permissions less those the account declines. */
    static synchronized List<String> grant(List<String> asked) {
        List<String> granted = new ArrayList<>(asked);
        granted.removeAll(declined);
        return granted;
    }

    static void onMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    static String trim(String path) {
        String trimmed = path == null ? "" : path;
        while (trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
        }
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed;
    }
}
