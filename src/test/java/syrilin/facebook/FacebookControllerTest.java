/*
 * Drives FacebookController the way the game does inside a Robolectric AppActivity, then checks
 * what it caused: native calls logged by NativeGame, Graph requests and objects held by
 * FacebookService, dialogs, toasts and started activities. Each test builds the activity with
 * launch or loggedIn, calls a static FacebookController entry point, then calls StandIns.finish
 * before asserting, because part of the work completes asynchronously. The friends test shows that
 * idling the main looper alone is not enough. The helpers count, last and graph read the logs
 * back, and press and dialogShows look inside the latest dialog.
 */
package syrilin.facebook;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import cocos2dcpp.NativeGame;
import cocos2dcpp.ShadowBridgesCppCaller;

import com.facebook.FacebookService;
import com.facebook.HttpMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.StandIns;
import syrilin.activities.AppActivity;
import syrilin.bridges.CppCaller;

@RunWith(RobolectricTestRunner.class)
public class FacebookControllerTest {
    /**
     * Every test starts from StandIns.reset and the same two Graph answers: the profile that login
     * reads and the friend list that the picker and addFriend use.
     */
    @Before
    public void setUp() {
        StandIns.reset();
        // The id is a string here, yet getPlayerID is expected to give the int 42 and
        // loadFBRequests the long 42L. The timezone -3 comes back unchanged from getUserTimeZone.
        FacebookService.put("me", "{id:'42',first_name:'Ana',last_name:'Lima',email:'ana@mail.example',timezone:-3,token_for_business:'tfb1'}");
        // The two friends keep this order: the picker is expected to read "To: 7, 8", and
        // addFriend to be called for 7 before 8.
        FacebookService.put("me/friends", "{data:[{id:'7',first_name:'Bia',last_name:'Reis'},{id:'8',first_name:'Caio',last_name:'Dias'}]}");
    }

    /**
     * setup runs the activity through its start-up lifecycle, and finish lets the work that
     * creation started complete, such as the deferred app link checked in the last test. A null
     * intent means a launch with no request ids.
     */
    private static AppActivity launch(Intent intent) {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        StandIns.finish();
        return activity;
    }

    /**
     * The precondition of most tests is a login with the seeded profile that has fully completed,
     * so later calls find the player logged in as 42.
     */
    private static void loggedIn() {
        launch(null);
        FacebookController.justLogin();
        StandIns.finish();
    }

    private static int count(String nativeCall) {
        return NativeGame.calls(nativeCall).size();
    }

    private static Object[] last(String nativeCall) {
        List<Object[]> calls = NativeGame.calls(nativeCall);
        // Gives null when the call never happened, so assertArrayEquals against it fails with a
        // message instead of an index error.
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    /** The parameters of the last Graph request of that method and path, or null. */
    private static Map<String, String> graph(HttpMethod method, String path) {
        // found is overwritten on each match, so the last matching request wins. The path must
        // match exactly: "me/objects/syrilin:level" does not match "me/syrilin:completed". Several
        // tests assert null to show that a request was never made.
        Map<String, String> found = null;
        for (FacebookService.Call call : FacebookService.getCalls())
            if (call.method() == method && call.path().equals(path))
                found = call.params();
        return found;
    }

    /** Presses a button of the dialog showing last, then runs what it started. */
    private static void press(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must still be showing, so a dismissed dialog is never clicked.
        assertTrue(dialog.isShowing());
        ArrayList<View> views = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the label, ignoring case, so
        // "Send" also finds "str_Send_lives_to_your_friends". The check below keeps only a Button
        // whose text equals the label.
        dialog.getWindow().getDecorView().findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views)
            if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
                view.performClick();
                StandIns.finish();
                return;
            }
        // Reached when no Button bears exactly that label.
        throw new AssertionError("no button " + label);
    }

    private static boolean dialogShows(String text) {
        ArrayList<View> views = new ArrayList<>();
        // Unlike press, this does not check that the dialog is showing, and it also matches part
        // of a longer text.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return !views.isEmpty();
    }

    @Test
    public void loginAndLogoutReachNativeAndTheProfileGetters() {
        loggedIn();

        // Login is expected to hand native the profile's id and names, ask it to load requests for
        // the id as a long, and save the info and call loginCallBack exactly once.
        assertArrayEquals(new Object[]{"42", "Ana", "Lima"}, last("setPlayer"));
        assertArrayEquals(new Object[]{42L}, last("loadFBRequests"));
        assertArrayEquals(new Object[]{"42"}, last("userLoggedIn"));
        assertEquals(1, count("saveFacebookInfo"));
        assertEquals(1, count("loginCallBack"));
        assertTrue(ShadowToast.showedToast("str_Youre_now_logged_in"));
        assertTrue(FacebookController.getIsLoggedIn());
        assertEquals(42, FacebookController.getPlayerID());
        assertEquals("ana@mail.example", FacebookController.getUserInformation("email"));
        // A field missing from the profile comes back as an empty string, not null.
        assertEquals("", FacebookController.getUserInformation("locale"));
        assertEquals(-3, FacebookController.getUserTimeZone());
        assertEquals("tfb1", FacebookController.getTokenForBusiness());
        assertTrue(FacebookController.getAccessToken().startsWith("token-"));

        // Logout also needs finish; afterwards the id drops to 0 and the token reads "0".
        FacebookController.facebookLogout();
        StandIns.finish();
        assertEquals(1, count("logoutCallBack"));
        assertTrue(ShadowToast.showedToast("str_Youre_now_logged_out"));
        assertFalse(FacebookController.getIsLoggedIn());
        assertEquals(0, FacebookController.getPlayerID());
        assertEquals("0", FacebookController.getAccessToken());
        assertEquals(1, count("reactiveFacebookButtons"));
    }

    @Test
    public void aFailedLoginShowsTheNetworkErrorAndTurnsTheButtonsBackOn() {
        // Offline is set before launch, so the login's Graph request fails.
        FacebookService.setOffline(true);
        launch(null);
        FacebookController.justLogin();
        StandIns.finish();

        assertFalse(FacebookController.getIsLoggedIn());
        assertTrue(ShadowToast.showedToast("str_Network_error"));
        // A failed login is expected to turn every share and ask-for-lives button back on and
        // never call loginCallBack.
        assertArrayEquals(new Object[]{true}, last("setGameWinShareButtonEnabled"));
        assertArrayEquals(new Object[]{true}, last("setUnlockedBoosterShareButtonEnabled"));
        assertEquals(1, count("reactiveAskForLivesButtons"));
        assertEquals(1, count("reactiveFacebookButtons"));
        assertEquals(0, count("loginCallBack"));
    }

    @Test
    public void friendsReachNativeOnceUserFriendsIsGranted() {
        // With user_friends declined, the login still completes and reaches the leaderboard
        // callback, but no friend is sent to native.
        FacebookService.setDeclinedPermissions("user_friends");
        loggedIn();
        assertEquals(0, count("addFriend"));
        assertEquals(1, count("leaderboardFacebookLoggedInCallback"));

        FacebookService.setDeclinedPermissions();
        FacebookController.rerequestUserFriendsPermission();
        // the friends are downloaded off the main thread
        shadowOf(getMainLooper()).idle();
        // Still zero after the looper is idle: only finish completes the download.
        assertEquals(0, count("addFriend"));
        StandIns.finish();
        assertArrayEquals(new Object[]{"7", "Bia", "Reis"}, NativeGame.calls("addFriend").get(0));
        assertArrayEquals(new Object[]{"8", "Caio", "Dias"}, NativeGame.calls("addFriend").get(1));
        assertEquals(1, count("friendsInfoDownloadFinished"));
    }

    @Test
    public void askingForLivesLogsInAndSendsThroughTheFriendPicker() {
        // Nobody is logged in yet; asking for lives is expected to log in first and then show the
        // picker.
        launch(null);
        FacebookController.tryRequestLives();
        StandIns.finish();
        assertTrue(dialogShows("str_Need_more_lives"));
        assertTrue(dialogShows("To: 7, 8"));

        press("Send");
        // The action "ASK" and item 11 go to native together with both friends. press has already
        // called finish.
        assertArrayEquals(new Object[]{"ASK", 11, new String[]{"7", "8"}}, last("sendRequestToFriends"));
        assertTrue(ShadowToast.showedToast("str_Request_sent"));
        assertTrue(ShadowToast.showedToast("str_Now_wait_for_your_friends_to_send_you_lives"));
    }

    @Test
    public void givingLivesSendsToTheChosenFriendsAndTurnsTheButtonOff() {
        loggedIn();
        // Friends are queued before the dialog opens. Tag 3 names the button that is turned off
        // once the send succeeds.
        FacebookController.addIdToSendItemsArray("7");
        FacebookController.addIdToSendItemsArray("8");
        FacebookController.openUIFacebookToGiveItems(3);
        StandIns.finish();
        assertTrue(dialogShows("str_Send_lives_to_your_friends"));

        press("Send");
        assertArrayEquals(new Object[]{"GIVE", 11, new String[]{"7", "8"}}, last("sendRequestToFriends"));
        assertArrayEquals(new Object[]{3, false}, last("buttonStateChange"));
        assertEquals(1, count("eraseConsumedRequests"));
        assertTrue(ShadowToast.showedToast("str_Youve_sent_lives_to_your_friends"));
    }

    @Test
    public void aGiveDialogWithTagMinusOneTouchesNoButtonAndACancelledOneTurnsItBackOn() {
        loggedIn();
        FacebookController.addIdToSendItemsArray("7");
        // With tag -1, a send changes no button state.
        FacebookController.openUIFacebookToGiveItems(-1);
        StandIns.finish();
        press("Send");
        assertEquals(1, count("sendRequestToFriends"));
        assertEquals(0, count("buttonStateChange"));

        // A second dialog, with tag 4, is cancelled: nothing more is sent and button 4 is turned
        // back on.
        FacebookController.addIdToSendItemsArray("8");
        FacebookController.openUIFacebookToGiveItems(4);
        StandIns.finish();
        press("Cancel");
        assertEquals(1, count("sendRequestToFriends"));
        assertArrayEquals(new Object[]{4, true}, last("buttonStateChange"));
    }

    private static void seedRequest(String id, String from, String action) {
        // The request's data field is a JSON string nested inside the JSON, hence the escaped
        // quotes. Its action and idItemFK 11 are what insertNewRequests is expected to carry.
        FacebookService.put(id, "{id:'" + id + "',from:{id:'" + from + "'},created_time:'2024-05-06T07:08:09+0000',"
                + "data:'{\"action\":\"" + action + "\",\"idItemFK\":11}'}");
    }

    private static Intent requestsUrl(String ids) {
        // The ids travel comma-separated in the request_ids query parameter of a VIEW intent.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/?request_ids=" + ids));
    }

    @Test
    public void incomingRequestsFromTheLaunchUrlReachNativeAndAreDeleted() {
        seedRequest("501", "7", "GIVE");
        seedRequest("502", "8", "ASK");
        // the last reply carries no data
        FacebookService.put("503", "{id:'503',from:{id:'8'}}");
        // The activity starts logged out, so processing the URL is expected to log in once and
        // show the loading indicator before reading each id.
        launch(requestsUrl("501,502,503"));
        FacebookController.processIncomingURL();
        StandIns.finish();

        assertEquals(1, count("loginCallBack"));
        assertEquals(1, count("showFacebookRequestsLoading"));
        // Only the two requests with data are passed on, in URL order. The size argument is one
        // less than the number of entries (1 for two). Each created_time arrives as its digits
        // only, with separators and zone dropped. Both handled requests are then deleted from the
        // service.
        assertArrayEquals(new Object[]{42L, 1, new String[]{"7", "8"}, new int[]{11, 11}, new String[]{"GIVE", "ASK"},
                new String[]{"20240506070809", "20240506070809"}}, last("insertNewRequests"));
        assertNull(FacebookService.get("501"));
        assertNull(FacebookService.get("502"));
    }

    @Test
    public void requestsForAnotherUserAreLeftAndAtMostFiftyAreTaken() {
        seedRequest("501", "7", "GIVE");
        // 599 has no seeded answer. It is expected to be fetched, yet nothing is inserted and 501
        // is not deleted.
        launch(requestsUrl("599,501"));
        FacebookController.login();
        StandIns.finish();
        assertNotNull(graph(HttpMethod.GET, "599"));
        assertEquals(0, count("insertNewRequests"));
        assertNull(graph(HttpMethod.DELETE, "501"));

        // Builds 51 ids, 600 to 650: 600 is a GIVE from 7, and the fifty after it are ASKs from 8.
        StringBuilder ids = new StringBuilder("600");
        seedRequest("600", "7", "GIVE");
        for (int i = 601; i <= 650; i++) {
            seedRequest(String.valueOf(i), "8", "ASK");
            ids.append(',').append(i);
        }
        // The running activity gets the new intent instead of a relaunch, so the login stays in
        // place.
        AppActivity.getActivity().setIntent(requestsUrl(ids.toString()));
        FacebookController.processIncomingURL();
        StandIns.finish();
        Object[] inserted = last("insertNewRequests");
        // Only the first fifty ids (600 to 649) are taken, so size is 49, the arrays hold 50
        // entries, and they start with 600's sender, 7.
        assertEquals(49, inserted[1]);
        assertEquals(50, ((String[]) inserted[2]).length);
        assertEquals("7", ((String[]) inserted[2])[0]);
        // 649, the fiftieth, is deleted; 650, the fifty-first, is left in the service.
        assertNull(FacebookService.get("649"));
        assertNotNull(FacebookService.get("650"));
    }

    @Test
    public void levelAndBragPostsAskForPublishActionsThenPostTheirOpenGraphObjectAndAction() {
        // Level 5 stays below this value, so the title uses the plain-level text; the Texts test
        // covers a level above it.
        NativeGame.set("getKSLAdd", 100000);
        loggedIn();
        FacebookController.tryPostLevelCompleted(5, 1500);
        StandIns.finish();
        Map<String, String> level = graph(HttpMethod.POST, "me/objects/syrilin:level");
        assertEquals("str_Just_scored_x_in_level_x_in_witch_puzzle", level.get("title"));
        assertEquals("str_Level_x_score_x", level.get("description"));
        assertEquals("https://page.example/", level.get("url"));
        // The completed action's level parameter names the object the previous request created, so
        // the service holds it.
        assertNotNull(FacebookService.get(graph(HttpMethod.POST, "me/syrilin:completed").get("level")));
        assertTrue(ShadowToast.showedToast("str_Your_score_was_successfully_posted"));

        // Tagged friends are sent as a JSON array of id objects in the pass action's tags
        // parameter.
        FacebookController.addToTaggedList("7");
        FacebookController.trySendBrag();
        StandIns.finish();
        Map<String, String> brag = graph(HttpMethod.POST, "me/objects/syrilin:high_score");
        assertEquals("str_Witch_Puzzle_challenge", brag.get("title"));
        assertEquals("str_Beat_highscore_x_at_level_x", brag.get("description"));
        Map<String, String> pass = graph(HttpMethod.POST, "me/syrilin:pass");
        assertEquals("[{\"id\":\"7\"}]", pass.get("tags"));
        assertTrue(ShadowToast.showedToast("str_Your_brag_was_successfully_posted"));
    }

    @Test
    public void aBoosterPostAskedWhileLoggedOutRunsAfterLogin() {
        // Asked while logged out, the booster post is expected to wait for the login it triggers,
        // then post the object and a win action pointing at it.
        launch(null);
        FacebookController.tryPostWinBooster("str_Bomb", "https://img.example/bomb.png");
        StandIns.finish();
        assertEquals(1, count("loginCallBack"));
        Map<String, String> booster = graph(HttpMethod.POST, "me/objects/syrilin:booster");
        assertEquals("str_Bomb", booster.get("title"));
        assertEquals("https://img.example/bomb.png", booster.get("image"));
        assertEquals("str_Yeahh", booster.get("description"));
        assertNotNull(FacebookService.get(graph(HttpMethod.POST, "me/syrilin:win").get("booster")));
        assertTrue(ShadowToast.showedToast("str_Your_booster_was_successfully_posted"));
    }

    @Test
    public void aFailedPostTurnsItsButtonBackOnAndTellsToCheckTheConnection() {
        loggedIn();
        // The first post succeeds online, so the later failure comes from going offline, not from
        // a missing login.
        FacebookController.tryPostWinBooster("str_Bomb", "https://img.example/bomb.png");
        StandIns.finish();
        FacebookService.setOffline(true);
        FacebookController.tryPostWinBooster("str_Bomb", "https://img.example/bomb.png");
        StandIns.finish();
        assertArrayEquals(new Object[]{true}, last("setUnlockedBoosterShareButtonEnabled"));
        assertTrue(ShadowToast.showedToast("str_Internet_connection_failed"));
    }

    @Test
    public void aDeclinedPublishPermissionPostsNothingAndTurnsTheButtonBackOn() {
        // With publish_actions declined, each post creates no Graph object and resets its own
        // button: game-win share back on, brag no longer pressed.
        FacebookService.setDeclinedPermissions("publish_actions");
        loggedIn();
        FacebookController.tryPostLevelCompleted(5, 1500);
        StandIns.finish();
        assertArrayEquals(new Object[]{true}, last("setGameWinShareButtonEnabled"));
        FacebookController.trySendBrag();
        StandIns.finish();
        assertArrayEquals(new Object[]{false}, last("setBragButtonPressed"));
        assertNull(graph(HttpMethod.POST, "me/objects/syrilin:level"));
        assertNull(graph(HttpMethod.POST, "me/objects/syrilin:high_score"));
    }

    @Test
    public void aPendingPostIsDroppedWhenAnotherAccountThanTheStoredOneLogsIn() {
        // The stored id 99 differs from the profile's 42, so the post queued before login is
        // dropped once that login completes.
        NativeGame.set("getLastFacebookID", "99");
        launch(null);
        FacebookController.tryPostLevelCompleted(5, 1500);
        StandIns.finish();
        assertEquals(1, count("loginCallBack"));
        assertNull(graph(HttpMethod.POST, "me/objects/syrilin:level"));
    }

    /**
     * Replaces getStr for one test so every text ends with the three placeholders, showing which
     * ones each post fills in. Extending ShadowBridgesCppCaller keeps every other native call
     * recorded.
     */
    @Implements(CppCaller.class)
    public static class Texts extends ShadowBridgesCppCaller {
        @Implementation
        protected static String getStr(String key) {
            return key + " [SCORE] [LEVEL] [HIGHSCORE]";
        }
    }

    @Test
    @Config(shadows = Texts.class)
    public void postTextsComeFromGetStrWithTheirNumbersPutIn() {
        NativeGame.set("getKSLAdd", 100000);
        NativeGame.set("getLevel", 12);
        NativeGame.set("getHighscore", 900);
        loggedIn();
        // With getKSLAdd at 100000, level 100003 is expected to give the special-level text with 3
        // (the level minus that value) and the score 1500, leaving [HIGHSCORE] as it is.
        FacebookController.tryPostLevelCompleted(100003, 1500);
        StandIns.finish();
        FacebookController.trySendBrag();
        StandIns.finish();
        assertEquals("str_Just_scored_x_in_special_level_x_in_witch_puzzle 1500 3 [HIGHSCORE]",
                graph(HttpMethod.POST, "me/objects/syrilin:level").get("title"));
        // The brag fills in level 12 and highscore 900 from the native getters and leaves [SCORE]
        // in place.
        assertEquals("str_Beat_highscore_x_at_level_x [SCORE] 12 900",
                graph(HttpMethod.POST, "me/objects/syrilin:high_score").get("description"));
    }

    @Test
    public void theShareLinkGoesToTheFacebookAppWhenItIsInstalled() {
        // Registering a package of that name makes the Facebook app look installed, so the share
        // is expected to start it for a result, with link and name extras.
        PackageInfo facebookApp = new PackageInfo();
        facebookApp.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebookApp);
        AppActivity activity = launch(null);
        FacebookController.tryPostScore();
        StandIns.finish();

        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.facebook.katana", share.intent.getPackage());
        assertEquals("http://link.example/game", share.intent.getStringExtra("link"));
        assertEquals("Witch Puzzle", share.intent.getStringExtra("name"));
    }

    @Test
    public void theDeferredAppLinkSendsItsAdAttribution() {
        // The query carries c, cr, i, s, w and int. Launch alone is expected to pass them to
        // native in that order, with %20 decoded to a space, and to record one activation for the
        // activity.
        FacebookService.setDeferredAppLink("syrilin://open?c=Summer%20Sale&cr=A1&i=25&s=f&w=1&int=games");
        AppActivity activity = launch(null);
        assertArrayEquals(new Object[]{"Summer Sale", "A1", "25", "f", "1", "games"}, last("sendFacebookAdAttribution"));
        assertEquals(activity, FacebookService.getActivations().get(0));
    }
}
