// Stand-in for GameAnalytics (analytics service): records the keys it was started with.
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

public class GameAnalytics {
    /** {game key, secret key} of the last start, or null. */
    public static String[] started = null;

    public static void initializeWithGameKey(Activity activity, String gameKey, String secretKey) {
        started = new String[]{gameKey, secretKey};
        Log.i("GameAnalytics", "initialized with " + gameKey);
    }

    /**
     * reset has no counterpart in the GameAnalytics SDK.
     */
    public static void reset() {
        started = null;
    }
}
