/*
 * Covers lives and requests: friends and their levels from the app's scores, the friend picker for
 * asking, the dialog for giving, and requests named in a launch URL. graph lists recorded Graph
 * calls of one method as path plus params. seedRequest stores a request whose data field is itself
 * a JSON string holding an action and item id 11. Tests check the order of native calls and which
 * requests get deleted.
 */
package com.jalroro.syrilin;

import static android.os.Looper.getMainLooper;
import static com.jalroro.syrilin.FacebookLoginTest.FRIENDS;
import static com.jalroro.syrilin.FacebookLoginTest.launch;
import static com.jalroro.syrilin.FacebookLoginTest.login;
import static com.jalroro.syrilin.FacebookLoginTest.natives;
import static com.jalroro.syrilin.FacebookLoginTest.press;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import cocos2dcpp.NativeGame;

import com.facebook.FacebookService;
import com.facebook.HttpMethod;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.StandIns;

/** Friends and levels, asking for and giving lives, and incoming requests through the older FacebookController. */
@RunWith(RobolectricTestRunner.class)
public class FacebookRequestsTest {
    @Before
    public void setUp() {
        StandIns.reset();
    }

    /** The Graph requests of that method, as "path params". */
    static List<String> graph(HttpMethod method) {
        // Params print through the map's toString, so a call with none reads as path {}, e.g.
        // "me/scores {}".
        List<String> found = new ArrayList<>();
        for (FacebookService.Call call : FacebookService.getCalls())
            if (call.method() == method)
                found.add(call.path() + " " + call.params());
        return found;
    }

    private static void seedRequest(String id, String sender, String time, String action) {
        // The data field is JSON inside a JSON string, hence the doubled escapes; the item id 11
        // shows up later in insertNewRequests and sendRequestToFriends.
        FacebookService.put(id, "{\"id\":\"" + id + "\",\"from\":{\"id\":\"" + sender + "\"},\"created_time\":\"" + time
                + "\",\"data\":\"{\\\"action\\\":\\\"" + action + "\\\", \\\"idItemFK\\\":11}\"}");
    }

    @Test
    public void friendsAndLevelsReachTheGameAndTheScoreIsErased() {
        // The player's score 12 becomes the player's level, the friend's 7 becomes an
        // addFriendLevel call, and the score 0 yields no level call.
        FacebookService.put("FACEBOOK_APP_ID/scores", "{\"data\":[{\"user\":{\"id\":\"1001\",\"name\":\"Ann Lee\"},\"score\":12},"
                + "{\"user\":{\"id\":\"2002\",\"name\":\"Bo Kim\"},\"score\":7},{\"user\":{\"id\":\"2003\",\"name\":\"Cy Dee\"},\"score\":0}]}");
        launch(FRIENDS, null);
        login();
        // friendsInfoDownloadFinished is in the filter but not in the expected list, so with
        // friends present it is not called and the sequence ends with the map photos.
        assertEquals(asList("syncronizePlayerLevel(1001, 12)", "addFriend(2002, Bo, Kim)", "addFriend(2003, Cy, Dee)",
                "addFriendLevel(2002, 7)", "showFriendsPhotoOnWorldMap()"), natives("syncronizePlayerLevel", "addFriend",
                "addFriendLevel", "showFriendsPhotoOnWorldMap", "friendsInfoDownloadFinished"));
        assertEquals(12, FacebookController.getPlayerLevel());

        FacebookController.eraseScoreFromFB();
        StandIns.finish();
        assertEquals(asList("me/scores {}"), graph(HttpMethod.DELETE));
        assertEquals("Score Apagado!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedFriendsRequestReachesNoFriend() {
        launch(FRIENDS, null);
        login();
        // Going offline only after login keeps the two addFriend calls of the login; the failed
        // refresh must add none.
        FacebookService.setOffline(true);
        FacebookController.downloadFriendsInfo();
        StandIns.finish();
        // the two of the login alone
        assertEquals(2, natives("addFriend").size());
    }

    @Test
    public void askingForLivesSendsThePickedFriendsToTheGame() {
        NativeGame.set("isWebServiceOn", true);
        launch(FRIENDS, null);
        FacebookController.tryRequestLives();
        // the picker lists every friend; only 2002 plays the game, so only 2002 is in the app's friend list
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++)
            shadowOf(getMainLooper()).runOneTask();
        // Changing the edge after the picker opened splits the picked friends: 2002, in the new
        // list, is asked for lives, and 2003, who is not, is reported as invited.
        FacebookService.put("me/friends", "{\"data\":[{\"id\":\"2002\",\"first_name\":\"Bo\",\"last_name\":\"Kim\"}]}");
        StandIns.finish();
        press("Send");
        assertEquals(asList("sendRequestToFriends(ASK, 11, [2002])", "statisticSendInvitedFriends([2003])"),
                natives("sendRequestToFriends", "statisticSendInvitedFriends"));
        assertEquals("Now wait for your friends to send you lives!", ShadowToast.getTextOfLatestToast());

        FacebookController.tryRequestLives();
        // A second ask is answered at once by the game's own ask popup, with no picker and no
        // finish needed.
        assertEquals(asList("showAskFriendsPopUp()"), natives("showAskFriendsPopUp"));
    }

    @Test
    public void cancellingTheFriendPickerBringsTheButtonsBack() {
        NativeGame.set("isWebServiceOn", true);
        launch(FRIENDS, null);
        FacebookController.tryRequestLives();
        StandIns.finish();
        press("Cancel");
        // sendRequestToFriends is in the filter to prove a cancelled picker sends nothing.
        assertEquals(asList("reactiveFacebookButtons()"), natives("reactiveFacebookButtons", "sendRequestToFriends"));
    }

    @Test
    public void requestsOfTheLaunchUrlReachTheGameAndAreDeleted() {
        seedRequest("301", "2002", "2015-03-04T05:06:07+0000", "GIVE");
        seedRequest("302", "2003", "2015-03-05T08:09:10+0000", "ASK");
        // the last reply carries no data
        FacebookService.put("303", "{\"id\":\"303\",\"from\":{\"id\":\"2002\"}}");
        NativeGame.set("inWorldMap", true);
        launch(FRIENDS, new Intent(Intent.ACTION_VIEW, Uri.parse("https://game.example/?request_ids=301,302,303")));
        FacebookController.login();
        StandIns.finish();

        // Each created time becomes a 14-digit number of its fields from year to second. The
        // second argument is the last index of the arrays: 1 for two requests here, 0 for one in
        // the logged-out test, 49 for fifty.
        assertEquals(asList("insertNewRequests(1001, 1, [2002, 2003], [11, 11], [GIVE, ASK], [20150304050607, 20150305080910])"),
                natives("insertNewRequests"));
        assertEquals(asList("301 {}", "302 {}"), graph(HttpMethod.DELETE));
        assertNull(FacebookService.get("301"));
        // Processing the URL leaves the loading dialog showing; removeLoading dismisses it.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        FacebookController.removeLoading();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ofMoreThanFiftyIncomingRequestsTheFirstFiftyAreTaken() {
        List<String> ids = new ArrayList<>();
        // Fifty-five requests, ids 400 to 454.
        for (int i = 400; i < 455; i++) {
            seedRequest("" + i, "2002", "2015-03-04T05:06:07+0000", "GIVE");
            ids.add("" + i);
        }
        launch(FRIENDS, new Intent(Intent.ACTION_VIEW, Uri.parse("https://game.example/?request_ids=" + String.join(",", ids))));
        FacebookController.login();
        StandIns.finish();

        assertEquals(1, NativeGame.calls("insertNewRequests").size());
        Object[] inserted = NativeGame.calls("insertNewRequests").get(0);
        // Only fifty are taken, so the last index is 49; ids 400 to 449 are deleted and 450 onward
        // stay.
        assertEquals(asList(49, 50), asList(inserted[1], ((String[]) inserted[2]).length));
        assertEquals(50, graph(HttpMethod.DELETE).size());
        assertTrue(FacebookService.get("450") != null && FacebookService.get("449") == null);
    }

    @Test
    public void aLaunchUrlProcessedLoggedOutLogsInFirst() {
        seedRequest("301", "2002", "2015-03-04T05:06:07+0000", "GIVE");
        launch(FRIENDS, new Intent(Intent.ACTION_VIEW, Uri.parse("https://game.example/?request_ids=301")));
        FacebookController.processIncomingURL();
        StandIns.finish();
        // Logged out, processIncomingURL logs in first, which is why loginCallBack comes before
        // the insert.
        assertEquals(asList("loginCallBack()", "insertNewRequests(1001, 0, [2002], [11], [GIVE], [20150304050607])"),
                natives("loginCallBack", "insertNewRequests"));
        assertEquals(asList("301 {}"), graph(HttpMethod.DELETE));
    }

    @Test
    public void requestsForAnotherUserAreDropped() {
        seedRequest("301", "2002", "2015-03-04T05:06:07+0000", "GIVE");
        SyriLin activity = launch(FRIENDS, null);
        login();
        // 999 is not readable by this account: the batch is someone else's
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://game.example/?request_ids=999,301")));
        StandIns.finish();
        // The GET of 999 shows that the read was tried; that one failure drops the whole batch, so
        // the readable 301 is neither inserted nor deleted.
        assertTrue(graph(HttpMethod.GET).contains("999 {}"));
        assertEquals(asList(), natives("insertNewRequests"));
        assertEquals(asList(), graph(HttpMethod.DELETE));
    }

    @Test
    public void givingLivesSendsThemToTheChosenFriends() {
        NativeGame.set("isWebServiceOn", true);
        launch(FRIENDS, null);
        login();
        // Friends to give to are collected one by one before the dialog opens.
        FacebookController.addIdToSendItemsArray("2002");
        FacebookController.addIdToSendItemsArray("2003");
        // 7 is the tag of a leaderboard button; after sending, that button is disabled and the
        // consumed requests are erased.
        FacebookController.openUIFacebookToGiveItems(7);
        StandIns.finish();
        press("Send");
        assertEquals(asList("sendRequestToFriends(GIVE, 11, [2002, 2003])", "disableLeaderboardButtonByTag(7)",
                "eraseConsumedRequests()"), natives("sendRequestToFriends", "disableLeaderboardButtonByTag", "eraseConsumedRequests"));
        assertEquals("You've sent lives to your friends!", ShadowToast.getTextOfLatestToast());
    }
}
