/*
 * Exercises GooglePlayManager against PlayServicesStandIn inside a Robolectric AppActivity:
 * sign-in and sign-out, achievements, saved games under one name, the account picker, and the
 * advertising id sent at start-up. start builds a new activity and must come first; connect adds a
 * connected client on top of it. Each screen the manager starts is taken with started, checked
 * against its request code (9001 sign-in, 9002 achievements, 1 account picker), then answered
 * through answer, which delivers the result and calls StandIns.finish. Effects are read from
 * NativeGame's call log and PlayServicesStandIn's state.
 */
package syrilin.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import cocos2dcpp.NativeGame;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.PlayServicesStandIn;
import com.google.android.gms.games.GamesActivityResultCodes;

import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import support.StandIns;
import syrilin.activities.AppActivity;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayManagerTest {
    /**
     * The saved game's name; save() and the conflict setups look it up by this name.
     */
    private static final String SAVE = "SyriLinSave";
    private AppActivity activity;

    @Before
    public void setUp() {
        StandIns.reset();
    }

    /** Starts AppActivity as Android does; a Google Play build waits for its advertising-id thread. */
    private void start(boolean fromGooglePlay) {
        // Set before the activity is built, so its creation already sees which store the build
        // comes from.
        NativeGame.set("isFromGooglePlay", fromGooglePlay);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Only a Google Play build waits, until "saveAdInfo" appears in the Crashlytics log; for
        // the other store the condition holds at once.
        StandIns.await(() -> !fromGooglePlay || Crashlytics.LOG.contains("saveAdInfo"));
    }

    private void connect() {
        start(true);
        // Signed in beforehand, the silent sign-in connects without a screen, and the connection
        // is expected at once.
        PlayServicesStandIn.setSignedIn(true);
        GooglePlayManager.autoSignInGooglePlay();
        assertTrue(GooglePlayManager.isConnected());
    }

    /** The next screen started for a result; null when none. */
    private Intent started(int requestCode) {
        // Each call takes the next started screen off the queue, so asking twice for the same
        // screen gives null the second time.
        IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        if (next == null)
            return null;
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }

    private void answer(Intent screen, int resultCode, Intent data) {
        shadowOf(activity).receiveResult(screen, resultCode, data);
        StandIns.finish();
    }

    private boolean storedSession() {
        // Defaults to true when the key is missing, so false means a false was stored.
        return activity.getSharedPreferences("playGames", Context.MODE_PRIVATE).getBoolean("sessionState", true);
    }

    private static String save() {
        // Fails with a NullPointerException when no save of that name exists, which is why the
        // disconnected test calls getSave directly.
        return new String(PlayServicesStandIn.getSave(SAVE).data());
    }

    @Test
    public void theAdvertisingIdAndTrackingFlagReachNativeOnEitherStore() {
        // The flag true is expected to reach native as tracking off, false.
        PlayServicesStandIn.setAdvertisingId("google-ad-id", true);
        start(true);
        // start waits only for saveAdInfo, so each launch also waits for its own tracking flag.
        StandIns.await(() -> NativeGame.calls("setAdvertisingTrackingEnabled").size() == 1);
        start(true);
        StandIns.await(() -> NativeGame.calls("setAdvertisingTrackingEnabled").size() == 2);
        // The unchanged id is sent once; the flag every launch.
        assertEquals(1, NativeGame.calls("setDevicePersistentId").size());
        assertArrayEquals(new Object[]{"google-ad-id"}, NativeGame.calls("setDevicePersistentId").get(0));
        assertArrayEquals(new Object[]{false}, NativeGame.calls("setAdvertisingTrackingEnabled").get(1));

        StandIns.reset();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The other store reads the id and limit_ad_tracking from secure settings; 0 there leaves
        // tracking on, hence the true below.
        Settings.Secure.putString(resolver, "advertising_id", "amazon-ad-id");
        Settings.Secure.putInt(resolver, "limit_ad_tracking", 0);
        // No wait is needed: this store's calls are already logged when start returns.
        start(false);
        start(false);
        assertEquals(1, NativeGame.calls("setDevicePersistentId").size());
        assertArrayEquals(new Object[]{"amazon-ad-id"}, NativeGame.calls("setDevicePersistentId").get(0));
        assertArrayEquals(new Object[]{true}, NativeGame.calls("setAdvertisingTrackingEnabled").get(1));
    }

    @Test
    public void signInResolvesConnectsReportsStatsAndSignOutKeepsAutoSignInOff() {
        PlayServicesStandIn.setPlayerStats(1.5f, 0.25f, 3, 4, 5, 0.5f, 0.75f, 0.125f, 0.0625f, 9.5f);
        start(true);
        GooglePlayManager.signInGooglePlay();
        // Sign-in opens screen 9001 and stays disconnected until that screen is answered.
        Intent signIn = started(9001);
        assertFalse(GooglePlayManager.isConnected());
        answer(signIn, Activity.RESULT_OK, null);

        assertTrue(GooglePlayManager.isConnected());
        // The ten stats reach native in the order they were set.
        assertArrayEquals(new Object[]{1.5f, 0.25f, 3, 4, 5, 0.5f, 0.75f, 0.125f, 0.0625f, 9.5f},
                NativeGame.calls("savePlayerStats").get(0));
        assertEquals(1, NativeGame.calls("gameSocialSignedInCallback").size());

        GooglePlayManager.signOutGooglePlay();
        assertFalse(GooglePlayManager.isConnected());
        assertFalse(PlayServicesStandIn.isSignedIn());
        // Even with the account signed in again, the silent sign-in stays off after an explicit
        // sign-out.
        PlayServicesStandIn.setSignedIn(true);
        GooglePlayManager.autoSignInGooglePlay();
        assertFalse(GooglePlayManager.isConnected());
    }

    @Test
    public void aFailedConnectionResolvesOnceUnlessAskedAgainAndACancelForgetsTheSession() {
        start(true);
        // Without a signed-in account, the silent sign-in falls back to the sign-in screen.
        GooglePlayManager.autoSignInGooglePlay();
        Intent signIn = started(9001);
        // The sign-in screen ends well, but the connection still fails: no second screen.
        PlayServicesStandIn.setSignedIn(false);
        answer(signIn, Activity.RESULT_OK, null);
        assertNull(started(9001));
        assertFalse(GooglePlayManager.isConnected());

        // An explicit sign-in shows the screen again. Cancelling it stores sessionState false,
        // which stops the next silent sign-in.
        GooglePlayManager.signInGooglePlay();
        answer(started(9001), Activity.RESULT_CANCELED, null);
        assertFalse(storedSession());
        GooglePlayManager.autoSignInGooglePlay();
        assertFalse(GooglePlayManager.isConnected());
    }

    @Test
    public void unlocksAndStepsReachPlayGamesAndTheAchievementsScreenStarts() {
        connect();
        GooglePlayManager.unlockAchievement("ach-unlock");
        GooglePlayManager.incrementAchievement("ach-steps", 3);
        GooglePlayManager.showAchievements();

        assertEquals(Set.of("ach-unlock"), PlayServicesStandIn.getUnlockedAchievements());
        assertEquals(3, PlayServicesStandIn.getSteps("ach-steps"));
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", started(9002).getAction());
    }

    @Test
    public void emptyAchievementIdsAndCallsWhileDisconnectedAreDropped() {
        connect();
        // Empty ids are dropped even while connected.
        GooglePlayManager.unlockAchievement("");
        GooglePlayManager.incrementAchievement("", 2);
        GooglePlayManager.showAchievements();
        // The achievements screen asks for a reconnect: the client is left disconnected.
        answer(started(9002), GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
        assertFalse(GooglePlayManager.isConnected());

        // Everything below is expected to be dropped while disconnected: no unlock, no steps, no
        // screen, no save written and no load callback.
        GooglePlayManager.unlockAchievement("ach-unlock");
        GooglePlayManager.incrementAchievement("ach-steps", 2);
        GooglePlayManager.showAchievements();
        GooglePlayManager.saveProgressOnGooglePlay("{\"level\":7}");
        GooglePlayManager.loadProgressFromGooglePlay();
        StandIns.finish();
        assertEquals(Set.of(), PlayServicesStandIn.getUnlockedAchievements());
        assertEquals(0, PlayServicesStandIn.getSteps(""));
        assertEquals(0, PlayServicesStandIn.getSteps("ach-steps"));
        assertNull(started(9002));
        assertNull(PlayServicesStandIn.getSave(SAVE));
        assertTrue(NativeGame.calls("loadProgressFromGooglePlayCallback").isEmpty());
    }

    @Test
    public void aSaveIsWrittenAndReadBackToNative() {
        connect();
        GooglePlayManager.saveProgressOnGooglePlay("{\"level\":12,\"stars\":30}");
        StandIns.finish();
        // The JSON text is stored as the save's bytes and read back unchanged.
        assertEquals("{\"level\":12,\"stars\":30}", save());

        GooglePlayManager.loadProgressFromGooglePlay();
        StandIns.finish();
        List<Object[]> loaded = NativeGame.calls("loadProgressFromGooglePlayCallback");
        assertEquals(1, loaded.size());
        assertArrayEquals(new Object[]{"{\"level\":12,\"stars\":30}"}, loaded.get(0));

        // a conflict on loading: the newer save reaches native, and no save is left open
        PlayServicesStandIn.setConflict(SAVE, "{\"level\":13}".getBytes(), Long.MAX_VALUE, 1);
        GooglePlayManager.loadProgressFromGooglePlay();
        StandIns.finish();
        assertArrayEquals(new Object[]{"{\"level\":13}"}, NativeGame.calls("loadProgressFromGooglePlayCallback").get(1));
        assertEquals(Set.of(), PlayServicesStandIn.getOpenSaves());
    }

    @Test
    public void aConflictKeepsTheNewerSaveAndGivesUpAfterThreeResolves() {
        connect();
        // The older copy is stored at 1000, and a newer copy at 2000 conflicts five times.
        PlayServicesStandIn.setSave(SAVE, "older".getBytes(), null, 1000);
        PlayServicesStandIn.setConflict(SAVE, "newer".getBytes(), 2000, 5);
        GooglePlayManager.saveProgressOnGooglePlay("mine");
        StandIns.finish();

        // The newer copy is kept, and "mine" is never written.
        assertEquals("newer", save());
        // The open and three resolves used four of the five conflicting answers; nothing was written.
        assertNotNull(PlayServicesStandIn.nextConflict(SAVE));
        assertNull(PlayServicesStandIn.nextConflict(SAVE));
    }

    @Test
    public void thePickedAccountsNameIsTheEmailAndItsIdTokenTheAccessToken() {
        // The device holds this account, so picking it can yield an id token.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("player@example.com", "com.google"));
        start(true);
        assertEquals("", GooglePlayManager.getEmail());
        GooglePlayManager.showAccountPicker();
        Intent picker = started(1);
        // The picker's answer names the account through KEY_ACCOUNT_NAME; the email then follows,
        // and the token starts with "id-token:" and that name.
        answer(picker, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "player@example.com"));
        assertEquals("player@example.com", GooglePlayManager.getEmail());
        String token = GooglePlayManager.getAccessToken();
        assertTrue(token, token.startsWith("id-token:player@example.com:"));
        assertEquals(1, NativeGame.calls("gameSocialSignedInCallback").size());

        // An account that the device does not hold gets no token: the last one stays.
        GooglePlayManager.showAccountPicker();
        answer(started(1), Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "other@example.com"));
        assertEquals(token, GooglePlayManager.getAccessToken());
    }
}
