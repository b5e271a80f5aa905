/*
 * Launches AppActivity under Robolectric and checks the remote config defaults and fetch, the
 * asset JSON helpers, the loading dialog, immersive mode, logging and the analytics sessions.
 * Every launch goes through launch(), which runs setup and then StandIns.finish, so the config
 * fetch and other deferred start-up work is complete before the assertions. Native responses and
 * FirebaseRemoteConfig's server value or offline flag are set before launching, because the
 * activity reads them during start-up.
 */
package syrilin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import cocos2dcpp.NativeGame;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.gameanalytics.sdk.GameAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import support.StandIns;
import syrilin.utils.LoadingView;

/** The remote config, the loading view and logs, and the analytics sessions. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityConfigLogsAnalyticsTest {
    /**
     * The reset also restores the statics of AppActivity and LoadingView, so a dialog or config
     * left by an earlier test is not seen.
     */
    @Before
    public void setUp() {
        StandIns.reset();
    }

    private static ActivityController<AppActivity> launch() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        StandIns.finish();
        return controller;
    }

    /**
     * Counts how often native code was told that a fetch finished; each successful fetch adds one.
     */
    private static int configDownloads() {
        return NativeGame.calls("firebaseConfigDownloadFinished").size();
    }

    @Test
    public void remoteConfigStartsFromTheAssetDefaultsAndAFetchTellsNative() {
        // The server value false differs from the default true, so the active value shows that the
        // fetch was applied.
        FirebaseRemoteConfig.setServerValue("show_prices", false);
        launch();

        // The defaults must hold exactly these two keys.
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("game_analytics_active", false);
        defaults.put("show_prices", true);
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        assertEquals(defaults, config.defaults);
        assertEquals(false, config.active.get("show_prices"));
        assertEquals(1, configDownloads());
    }

    @Test
    public void aFailedFetchDoesNotTellNativeTheConfigDownloaded() {
        // Offline makes the fetch fail: native code is not told, and nothing is activated.
        FirebaseRemoteConfig.offline = true;
        ActivityController<AppActivity> controller = launch();
        assertEquals(0, configDownloads());
        assertTrue(FirebaseRemoteConfig.getInstance().active.isEmpty());

        FirebaseRemoteConfig.offline = false;
        // Resuming fetches again; now online, that fetch succeeds and native code is told once.
        controller.pause().resume();
        assertEquals(1, configDownloads());
    }

    @Test
    public void theAssetHelpersGiveNullForAMissingFileAndEmptyOrMalformedJson() {
        launch();

        // Each helper returns null instead of throwing: for a missing asset, null or empty text,
        // truncated JSON and a null JSON object.
        assertNull(AppActivity.getFile("no_such_file.json"));
        assertNull(AppActivity.convertToJsonObject(null));
        assertNull(AppActivity.convertToJsonObject(""));
        assertNull(AppActivity.convertToJsonObject("{\"show_prices\": "));
        assertNull(AppActivity.convertToMapObject(null));
    }

    @Test
    public void theLoadingViewShowsAndGoesTheUiIsImmersiveAndUplogWritesLogAndCrashlytics() {
        NativeGame.set("getCocosDebug", true);
        AppActivity activity = launch().get();

        // Only these six flags are compared; any other visibility bits are masked off.
        int immersive = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        assertEquals(immersive, activity.getWindow().getDecorView().getSystemUiVisibility() & immersive);

        // The dialog appears through queued work, so finish runs before it is read; removeLoading
        // hides it without any further draining.
        LoadingView.showLoading();
        StandIns.finish();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        LoadingView.removeLoading();
        assertFalse(loading.isShowing());

        // With getCocosDebug set, the first line logged under tag AppActivity is onCreate, and
        // Crashlytics records the same text.
        assertEquals("onCreate", ShadowLog.getLogsForTag("AppActivity").get(0).msg);
        assertTrue(Crashlytics.LOG.contains("onCreate"));
    }

    @Test
    public void showLoadingFromABackgroundThreadShowsOnceAndResumeRemovesIt() throws InterruptedException {
        ActivityController<AppActivity> controller = launch();

        // Two calls from a thread other than the main one must produce a single dialog, so the
        // second call has to see the first one's dialog.
        Thread game = new Thread(() -> {
            LoadingView.showLoading();
            LoadingView.showLoading();
        });
        game.start();
        // join makes sure both calls were made before the looper runs what they posted.
        game.join();
        StandIns.finish();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A resume removes the loading dialog.
        controller.pause().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutTheDebugFlagUplogWritesOnlyToCrashlytics() {
        launch();

        // Without the debug flag nothing is logged under AppActivity, but Crashlytics still
        // records onCreate.
        assertTrue(ShadowLog.getLogsForTag("AppActivity").isEmpty());
        assertTrue(Crashlytics.LOG.contains("onCreate"));
    }

    @Test
    public void flurryAndGameAnalyticsRunWithTheActivity() {
        // The debug flag selects the Flurry debug key, and getGameAnalyticsActive makes the
        // activity start GameAnalytics with its game key and secret.
        NativeGame.set("getCocosDebug", true);
        NativeGame.set("getGameAnalyticsActive", true);
        ActivityController<AppActivity> controller = launch();

        assertEquals(Arrays.asList("YOUR_FLURRY_DEBUG_API_KEY"), FlurryAgent.SESSIONS);
        assertEquals(Arrays.asList("YOUR_GAME_KEY", "YOUR_SECRET_KEY"), Arrays.asList(GameAnalytics.started));
        // Stopping ends the Flurry session, which is recorded as a trailing null.
        controller.pause().stop();
        assertEquals(Arrays.asList("YOUR_FLURRY_DEBUG_API_KEY", null), FlurryAgent.SESSIONS);
    }

    @Test
    public void gameAnalyticsStaysOffUnlessNativeTurnsItOn() {
        launch();

        // Without getGameAnalyticsActive set, GameAnalytics is never started.
        assertNull(GameAnalytics.started);
    }
}
