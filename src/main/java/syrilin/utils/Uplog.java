/*
 * Every method pairs a Logcat write, gated by the native debug flag, with a Crashlytics log that
 * always happens; the one-argument log uses a fixed shared tag.
 */
package syrilin.utils;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import syrilin.bridges.CppCaller;

/**
 * Logs to Logcat only when the native debug flag is on. Crashlytics gets every message.
 */
public class Uplog {
    private static final String TAG = "cocos2d-x debug info";

    public static void log(String tag, String msg) {
        if (CppCaller.getCocosDebug())
            Log.i(tag, msg);
        Crashlytics.log(msg);
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void err(String tag, String msg) {
        if (CppCaller.getCocosDebug())
            Log.e(tag, msg);
        Crashlytics.log(msg);
    }

    public static void err(String tag, String msg, Throwable throwable) {
        if (CppCaller.getCocosDebug())
            Log.e(tag, msg, throwable);
        // Crashlytics gets the message and the throwable's toString joined by a space, not the
        // stack trace.
        Crashlytics.log(msg + " " + throwable);
    }
}
