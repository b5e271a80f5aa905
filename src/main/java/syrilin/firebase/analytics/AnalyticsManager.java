/*
 * Keeps a single FirebaseAnalytics instance in a static field, set by initialize from the given
 * activity, and the field stays null until initialize runs.
 */
package syrilin.firebase.analytics;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsManager {
    private static FirebaseAnalytics firebaseAnalytics = null;

    public static void initialize(Activity activity) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }
}
