/*
 * Calls SyriLin's static analytics helpers after a launch and reads back what FlurryAgent and
 * Crashlytics recorded. Each Flurry event is turned into its name plus its parameters sorted by
 * key, so the expected strings don't depend on map order.
 */
package com.jalroro.syrilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cocos2dcpp.NativeGame;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import support.StandIns;

@RunWith(RobolectricTestRunner.class)
public class SyriLinAnalyticsTest {
    @Before
    public void setUp() {
        StandIns.reset();
        // Every test starts from a launched activity whose advertising-id work is done.
        SyriLinAdIdTest.launch();
    }

    @Test
    public void flurryEventsCarryTheirNamesAndParameters() {
        SyriLin.groupEvent(2, 1);
        SyriLin.flurryEvent("OpenShop");
        SyriLin.inviteFriendsEvent(3);
        SyriLin.levelDesignEvent("Level5Lost", 5);
        SyriLin.levelEvent("LevelWon", "Level", 12);
        SyriLin.levelScore("3400");
        SyriLin.openPopUpBoosterEvent("PopUpBooster", 2);
        SyriLin.inAppPurchaseEvent("broom", "$1.99", 1, 12, 3);
        SyriLin.sendLifeTimeValueToFlurry("%% 1.99");
        SyriLin.sendLevelInAppTypeToFlurry(15, "broom");
        SyriLin.boosterEvent("magic_wand_large", "wand", "$0.99", 2, 8, 0);
        SyriLin.uniqueUsersRatingPopUpEvent(2);
        SyriLin.uniqueUsersAcceptedPopUpEvent();
        SyriLin.numberOfStarsEvent(4, 20);

        List<String> events = new ArrayList<>();
        for (Object[] e : FlurryAgent.EVENTS)
            events.add(e[0] + (e[1] == null ? "" : " " + new TreeMap<>((Map<?, ?>) e[1])));
        // Worked cases: groupEvent(2, 1) becomes ABTest2Group1; a purchase at level 12 with streak
        // 3 adds LV12_LCS3; the percent signs of the lifetime value become US; level 15 and type
        // broom join as 15/broom; numberOfStarsEvent(4, 20) gives NumbersOfStars 4 and Star4 20.
        assertEquals(Arrays.asList("ABTest2Group1", "OpenShop", "InvitedFriends {friendsNum=3}",
                "LevelDesign {Level5Lost=5}", "LevelWon {Level=12}", "LevelTotal {LevelScore=3400}",
                "PopUpBooster {PopUpOpenAB2=2}",
                "InAppPurchase {CurrentLevel=12, InAppType=broom, LostCountStreak=3, LostCountStreakLevel=LV12_LCS3,"
                        + " inAppAB1=$1.99, inAppTypeAB1=broom}",
                "InAppPurchase2 {LifeTimeValue=US 1.99}", "InAppPurchase2 {LevelInAppType=15/broom}",
                "Magic_wand {CurrentLevel=8, InAppType=wand, LostCountStreak=0, LostCountStreakLevel=LV8_LCS0,"
                        + " inAppAB2=$0.99, inAppTypeAB2=wand}",
                "RatingPopUp2 {UniqueUsersRatingPopUp=Unique}", "RatingPopUp1 {UniqueUsersAcceptedPopUp=Unique}",
                "RatingPopUp1 {NumbersOfStars=4, Star4=20}"), events);
    }

    @Test
    public void crashlyticsGetsTheLevelAndEveryLogLineWhileTheDebugLogNeedsTheFlag() {
        SyriLin.setLevel(9);
        SyriLin.logCrashLytics("level start");
        // With the debug flag off this line reaches Crashlytics only; once the flag is set, the
        // next line also goes to Logcat under the shared tag.
        UpbeatLog.uLog("quiet");
        NativeGame.set("getCocosDebug", true);
        UpbeatLog.uLog("loud");
        // setLevel stores the level as the Crashlytics int key Level.
        assertEquals(Integer.valueOf(9), Crashlytics.INTS.get("Level"));
        assertTrue(Crashlytics.LOG.containsAll(Arrays.asList("level start", "quiet", "loud")));
        List<String> debug = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2d-x debug info"))
            debug.add(item.msg);
        assertTrue(debug.contains("loud"));
        assertFalse(debug.contains("quiet"));
    }
}
