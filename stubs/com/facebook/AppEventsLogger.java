// Stand-in for Facebook Android SDK 3.x (com.facebook.AppEventsLogger): app activations, recorded in FacebookService.
package com.facebook;

import android.content.Context;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    /**
     * Only recorded in FacebookService; the SDK sends an app activation event to Facebook.
     */
    public static void activateApp(Context context) {
        FacebookService.activateApp(context);
    }
}
