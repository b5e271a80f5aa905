/*
 * Drives FacebookController end to end. FacebookService answers Graph paths that were seeded with
 * put, and NativeGame records every native call as name(args). The package-private helpers launch,
 * login, natives and press are imported by the other Facebook tests, and each test starts from
 * StandIns.reset. Assertions compare ordered lists of native calls filtered by name, so calls of
 * other names do not disturb them, but a change in order does.
 */
package com.jalroro.syrilin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cocos2dcpp.NativeGame;

import com.facebook.FacebookService;
import com.facebook.Session;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.StandIns;

/** The Facebook session through the older FacebookController; the helpers serve the other Facebook tests too. */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {
    /**
     * Two friends in the Graph list shape, a data array of objects with id, first_name and
     * last_name; tests match addFriend calls against these ids.
     */
    static final String FRIENDS = "{\"data\":[{\"id\":\"2002\",\"first_name\":\"Bo\",\"last_name\":\"Kim\"},"
            + "{\"id\":\"2003\",\"first_name\":\"Cy\",\"last_name\":\"Dee\"}]}";

    /** Seeds the account "me" (id 1001) and its friends edge, launches SyriLin (with intent) and waits for it. */
    static SyriLin launch(String friends, Intent intent) {
        // Seeded before the activity is built, so the profile read during login finds the account
        // 1001 with timezone 5.5.
        FacebookService.put("me", "{\"id\":\"1001\",\"name\":\"Ann Lee\",\"first_name\":\"Ann\",\"last_name\":\"Lee\","
                + "\"email\":\"ann@example.com\",\"timezone\":5.5}");
        FacebookService.put("me/friends", friends);
        SyriLin activity = Robolectric.buildActivity(SyriLin.class, intent).setup().get();
        // Waiting for the tracking flag to reach native code means the launch's background
        // advertising-id work is done before the test goes on.
        StandIns.await(() -> !NativeGame.calls("setAdvertisingTrackingEnabled").isEmpty());
        return activity;
    }

    static void login() {
        FacebookController.justLogin();
        // justLogin returns before the session is open; the loginCallBack native call marks the
        // end of the login.
        StandIns.await(() -> !NativeGame.calls("loginCallBack").isEmpty());
    }

    /** The native calls of those names, in order, as "name(args)". */
    static List<String> natives(String... names) {
        List<String> found = new ArrayList<>();
        for (String call : NativeGame.log())
            if (asList(names).contains(call.substring(0, call.indexOf('('))))
                found.add(call);
        return found;
    }

    /** Presses the button of that text on the latest dialog. */
    static void press(String text) {
        // Fails at once when no dialog is showing, rather than clicking nothing and letting a
        // later assertion fail for an unclear reason.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // Work started by the click, such as the request it sends, runs to its end before the
        // caller asserts.
        StandIns.finish();
    }

    /**
     * Depth-first over the view tree; every Button whose text matches exactly is clicked, and the
     * search does not stop at the first match.
     */
    private static void click(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.equals(((Button) child).getText().toString()))
                child.performClick();
            else if (child instanceof ViewGroup)
                click((ViewGroup) child, text);
        }
    }

    @Before
    public void setUp() {
        StandIns.reset();
    }

    @Test
    public void loginTellsTheGameThePlayerAndLogoutEndsIt() {
        NativeGame.set("isWebServiceOn", true);
        launch("{\"data\":[]}", null);
        login();

        // Order matters: the info is saved and the player set before requests are loaded and the
        // login callback fires, and even an empty friends list ends with
        // friendsInfoDownloadFinished.
        assertEquals(asList("saveFacebookInfo()", "setPlayer(1001, Ann, Lee)", "loadFBRequests(1001)", "userLoggedIn(1001)",
                "loginCallBack()", "friendsInfoDownloadFinished()"), natives("saveFacebookInfo", "setPlayer",
                "loadFBRequests", "userLoggedIn", "loginCallBack", "friendsInfoDownloadFinished"));
        assertEquals("You're now logged in.", ShadowToast.getTextOfLatestToast());
        assertTrue(FacebookController.getIsLoggedIn());
        assertEquals(1001, FacebookController.getPlayerID());
        assertEquals(Session.getActiveSession().getAccessToken(), FacebookController.getAccessToken());
        assertEquals("ann@example.com", FacebookController.getUserInformation("email"));
        // The seeded timezone 5.5 comes back as 5, so the fractional part is dropped.
        assertEquals(5, FacebookController.getUserTimeZone());
        assertTrue(FacebookController.isHavePermission("user_friends") && FacebookController.hasConnectivity());
        // Login grants user_friends but not publish_actions.
        assertFalse(FacebookController.isHavePermission("publish_actions"));

        FacebookController.facebookLogout();
        // The logout callback and its toast arrive only after the queued work has run.
        StandIns.finish();
        assertEquals(asList("logoutCallBack()"), natives("logoutCallBack"));
        assertEquals("You're now logged out.", ShadowToast.getTextOfLatestToast());
        assertFalse(FacebookController.getIsLoggedIn());
        // After logout the player id reads 0 and the token reads the string "0", not null.
        assertEquals(0, FacebookController.getPlayerID());
        assertEquals("0", FacebookController.getAccessToken());
    }

    @Test
    public void aFailedLoginShowsANetworkErrorAndReEnablesTheButtons() {
        FacebookService.setOffline(true);
        launch("{\"data\":[]}", null);
        FacebookController.justLogin();
        StandIns.finish();
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
        // loginCallBack is in the filter but not in the expected list, so the assertion also
        // proves it never fired; offline, every share and ask button is turned back on.
        assertEquals(asList("reactiveAskForLivesButtons()", "reactiveFacebookButtons()", "setGameWinShareButtonPressed(false)",
                "setUnlockedBoosterShareButtonPressed(false)"), natives("reactiveAskForLivesButtons",
                "reactiveFacebookButtons", "setGameWinShareButtonPressed", "setUnlockedBoosterShareButtonPressed", "loginCallBack"));

        // online, but the account's profile can't be read
        FacebookService.setOffline(false);
        // A null profile means the account can't be read although the network works; this path
        // turns back only the Facebook buttons and leaves the session logged out.
        FacebookService.put("me", (org.json.JSONObject) null);
        // Only the native log and the toasts are cleared, so the activity launched above stays in
        // use.
        NativeGame.reset();
        ShadowToast.reset();
        FacebookController.justLogin();
        StandIns.finish();
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("reactiveFacebookButtons()"), natives("reactiveFacebookButtons", "loginCallBack"));
        assertFalse(FacebookController.getIsLoggedIn());
    }

    @Test
    public void declinedPermissionsTakeTheDeniedBranches() {
        FacebookService.setDeclinedPermissions("user_friends", "publish_actions");
        NativeGame.set("getIsCustomFriendPickerOn", true);
        launch(FRIENDS, null);
        login();
        // With both permissions declined the login still ends, but no friend reaches the game and
        // a toast explains why.
        assertEquals("To ask lives to your friends, please provide the friend list permission on facebook.",
                ShadowToast.getTextOfLatestToast());
        assertEquals(asList(), natives("addFriend"));

        FacebookController.tryPostLevelCompleted(12, 500);
        StandIns.finish();
        // Without publish_actions the level post only re-enables the win share button.
        assertEquals(asList("setGameWinShareButtonPressed(false)"), natives("setGameWinShareButtonPressed"));
        // The Graph call log is read directly, since in native calls a failed post and a post
        // never sent would look the same.
        assertTrue(FacebookService.getCalls().stream().noneMatch(c -> c.path().startsWith("me/objects")));
    }
}
