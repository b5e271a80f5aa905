/*
 * Checks each kind of post against the Graph calls that FacebookService records. Every post first
 * creates an object under me/objects, then an action that names it, then a score. The helper
 * object follows an action's parameter back to the object it names. Each test ends with one of the
 * two routes for sharing the score: the feed dialog when the Facebook app is missing, the share
 * dialog when it is present.
 */
package com.jalroro.syrilin;

import static com.jalroro.syrilin.FacebookLoginTest.FRIENDS;
import static com.jalroro.syrilin.FacebookLoginTest.launch;
import static com.jalroro.syrilin.FacebookLoginTest.press;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import cocos2dcpp.NativeGame;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookService;
import com.facebook.HttpMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import support.StandIns;

/** Score, level, booster and brag posts through the older FacebookController. */
@RunWith(RobolectricTestRunner.class)
public class FacebookPostsTest {
    @Before
    public void setUp() {
        StandIns.reset();
    }

    /** The object that the action posted under key refers to. */
    private static JSONObject object(FacebookService.Call action, String key) {
        // The action's parameter under key holds the created object's id, which is looked up as a
        // Graph path to get the stored object.
        return FacebookService.get(action.params().get(key));
    }

    @Test
    public void levelBoosterAndBragPostsReachTheGraphAndTheScoreFollowsThem() throws Exception {
        // Native values used to build posts. getLevel 100004 minus getKSLAdd 100000 gives special
        // level 4 in the brag text, the highscore 800 goes into the same text, and the last
        // unlocked level 9 is the score sent after the brag.
        NativeGame.set("getLastUnlockedLevel", 9);
        NativeGame.set("getHighscore", 800);
        NativeGame.set("getLevel", 100004);
        NativeGame.set("getKSLAdd", 100000);
        launch(FRIENDS, null);
        // logged out: the login, then the publish permission, then the post, once
        FacebookController.tryPostLevelCompleted(12, 500);
        StandIns.finish();
        FacebookController.tryPostWinBooster("Magic Wand", "http://img.example/wand.png");
        StandIns.finish();
        // Tagged friends go out with the brag as a JSON array of id objects, in the order they
        // were added.
        FacebookController.addToTaggedList("2002");
        FacebookController.addToTaggedList("2003");
        FacebookController.sendBrag();
        StandIns.finish();

        List<FacebookService.Call> posts = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        // Only POSTs are kept, in the order sent, so the expected list fixes the object, action
        // and score sequence of each of the three posts.
        for (FacebookService.Call call : FacebookService.getCalls())
            if (call.method() == HttpMethod.POST) {
                posts.add(call);
                paths.add(call.path());
            }
        assertEquals(asList("me/objects/syrilin:level", "me/syrilin:completed", "me/scores", "me/objects/syrilin:booster",
                "me/syrilin:win", "me/scores", "me/objects/syrilin:high_score", "me/syrilin:pass", "me/scores"), paths);
        assertEquals("Level 12 Score 500", object(posts.get(1), "level").getString("title"));
        assertEquals("Magic Wand", object(posts.get(4), "booster").getString("title"));
        assertEquals("Beat my highscore 800 at special level 4", object(posts.get(7), "high_score").getString("description"));
        // The brag action carries the tags and marks itself explicitly shared.
        assertEquals("[{\"id\":\"2002\"},{\"id\":\"2003\"}]", posts.get(7).params().get("tags"));
        assertEquals("true", posts.get(7).params().get("fb:explicitly_shared"));
        // The score sent with the brag is 9, the last unlocked level, not the highscore 800.
        assertEquals("9", posts.get(8).params().get("score"));
        assertEquals("Your brag was successfully posted!", ShadowToast.getTextOfLatestToast());

        // without the Facebook app the score goes through the feed dialog
        FacebookController.tryPostScore();
        StandIns.finish();
        // press clicks Send in the feed dialog and finishes the work, after which the new story's
        // id appears in a toast.
        press("Send");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Posted story, id: "));
    }

    @Test
    public void withTheFacebookAppTheScoreGoesThroughTheShareDialog() {
        // Installing a package named com.facebook.katana is what makes the share dialog the route
        // for the score.
        PackageInfo facebookApp = new PackageInfo();
        facebookApp.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebookApp);
        SyriLin activity = launch(FRIENDS, null);
        // logged out: the login, then the share dialog, once
        FacebookController.tryPostScore();
        StandIns.finish();

        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A second started activity would mean the share dialog was opened twice.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("com.facebook.katana", share.getPackage());
        assertEquals("http://smarturl.it/SyriLin", share.getStringExtra("link"));
        // Returning RESULT_OK to the activity drives the share callback, which logs its success to
        // Crashlytics.
        shadowOf(activity).receiveResult(share, Activity.RESULT_OK, new Intent());
        assertTrue(Crashlytics.LOG.contains("Success!"));
    }
}
