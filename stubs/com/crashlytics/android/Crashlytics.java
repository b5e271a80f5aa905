// Stand-in for Crashlytics (crash reporting service): keeps what it is given and logs it.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Crashlytics extends Kit {
    public static final List<String> LOG = Collections.synchronizedList(new ArrayList<String>());
    public static final Map<String, Integer> INTS = Collections.synchronizedMap(new HashMap<String, Integer>());
    public static Context started = null;

    /**
     * Only keeps the context and logs it, whereas Crashlytics itself starts Fabric with a
     * Crashlytics kit.
     */
    public static void start(Context context) {
        started = context;
        Log.i("Crashlytics", "start " + context);
    }

    public static void log(String message) {
        LOG.add(message);
        Log.i("Crashlytics", message);
    }

    public static void setInt(String key, int value) {
        INTS.put(key, value);
        Log.i("Crashlytics", key + " = " + value);
    }

    public static void reset() {
        LOG.clear();
        INTS.clear();
        started = null;
    }
}
