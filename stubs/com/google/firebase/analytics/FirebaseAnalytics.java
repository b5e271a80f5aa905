// Stand-in for Firebase Analytics (analytics service): one instance, bound to the first context.
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Later contexts given to getInstance are ignored until reset clears the instance.
 */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance = null;
    public final Context context;

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context);
            Log.i("FirebaseAnalytics", "started for " + context);
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }
}
