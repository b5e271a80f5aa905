// Stand-in for Flurry (analytics service): records sessions by key and events with their
// parameters, and logs them.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FlurryAgent {
    /** Each started session's key, in order; null is added when a session ends. */
    public static final List<String> SESSIONS = Collections.synchronizedList(new ArrayList<String>());
    /** Each event as {name, parameters or null}. */
    public static final List<Object[]> EVENTS = Collections.synchronizedList(new ArrayList<Object[]>());

    public static void onStartSession(Context context, String apiKey) {
        SESSIONS.add(apiKey);
        Log.i("Flurry", "session start " + apiKey);
    }

    public static void onEndSession(Context context) {
        SESSIONS.add(null);
        Log.i("Flurry", "session end");
    }

    public static void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public static void logEvent(String eventName, Map<String, String> parameters) {
        EVENTS.add(new Object[]{eventName, parameters});
        Log.i("Flurry", "event " + eventName + " " + parameters);
    }

    /**
     * reset and the SESSIONS and EVENTS lists have no counterpart in Flurry's FlurryAgent.
     */
    public static void reset() {
        SESSIONS.clear();
        EVENTS.clear();
    }
}
