/*
 * A single static call made with the host activity; when the native flag is off it returns without
 * calling GameAnalytics at all.
 */
package syrilin.gameanalytics;

import android.app.Activity;

import com.gameanalytics.sdk.GameAnalytics;

import syrilin.bridges.CppCaller;

/**
 * GameAnalytics starts only when the native side turns it on.
 */
public class GameAnalyticsController {
    public static void initialize(Activity activity) {
        if (CppCaller.getGameAnalyticsActive())
            GameAnalytics.initializeWithGameKey(activity, "YOUR_GAME_KEY", "YOUR_SECRET_KEY");
    }
}
