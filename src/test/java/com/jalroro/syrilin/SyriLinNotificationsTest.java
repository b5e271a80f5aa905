/*
 * Drives SyriLin's notification scheduling against Robolectric's alarm manager and inspects the
 * pending intents it leaves. The lives alarm is set from the third argument of notifications, in
 * seconds, and firing it posts a notification. Reminders are three alarms at 21:00 plus 7, 15 and
 * 30 days, and the first one names a level only while the last unlocked level is within the level
 * count. scheduled() flattens each alarm into a string so a whole schedule can be compared in one
 * assertion.
 */
package com.jalroro.syrilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import cocos2dcpp.NativeGame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowSystem;

import support.StandIns;

@RunWith(RobolectricTestRunner.class)
public class SyriLinNotificationsTest {
    /**
     * Application whose alarm and notification services the tests inspect.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        StandIns.reset();
        SyriLinAdIdTest.launch();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** Each alarm as "request code@trigger time:title". */
    private List<String> scheduled() {
        List<String> found = new ArrayList<>();
        for (ScheduledAlarm a : alarms.getScheduledAlarms())
            found.add(shadowOf(a.operation).getRequestCode() + "@" + a.triggerAtTime + ":"
                    + shadowOf(a.operation).getSavedIntent().getStringExtra("title"));
        return found;
    }

    @Test
    public void livesAlarmFiresTheNotificationWithItsTextsAndIcon() {
        long now = ShadowSystem.currentTimeMillis();
        // The third argument is a delay in seconds: 90 becomes a trigger 90000 ms after now.
        SyriLin.notifications("0", "0", "90");
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(now + 90000, alarm.triggerAtTime);
        // fireAlarm sends the pending intent; finish runs whatever the receiver queued before the
        // notification is looked up.
        alarms.fireAlarm(alarm);
        StandIns.finish();

        // The notification is found under id R.drawable.icon, so the code posts it with the icon's
        // resource id as its id.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(R.drawable.icon);
        assertEquals("You have a full set of Lives!", shadowOf(n).getContentTitle());
        assertEquals("Tap to continue playing Witch Puzzle!", shadowOf(n).getContentText());
        assertEquals(R.drawable.icon, n.getSmallIcon().getResId());
    }

    @Test
    public void remindersAt21hPlus7_15_30DaysNameTheLevelUntilAllAreDone() {
        // Today at 21:00:00 local time is the base for every reminder; MILLISECOND is not cleared,
        // so the expected times keep the milliseconds of now.
        Calendar at21 = Calendar.getInstance();
        at21.setTimeInMillis(ShadowSystem.currentTimeMillis());
        at21.set(Calendar.HOUR_OF_DAY, 21);
        at21.set(Calendar.MINUTE, 0);
        at21.set(Calendar.SECOND, 0);
        long t = at21.getTimeInMillis();
        // A last unlocked level of 121 with 120 levels means all are done, so the 7-day reminder
        // gets its general title.
        NativeGame.set("getMaxLevels", 120);
        NativeGame.set("getLastUnlockedLevel", 121);
        SyriLin.scheduleRemindNotifications();
        // Each request code is the delay in seconds, and each trigger is t plus that many thousand
        // ms: 604800 s is 7 days, 1296000 s is 15 days and 2592000 s is 30 days.
        assertEquals(Arrays.asList("604800@" + (t + 604800000L) + ":Let's beat some highscores!",
                "1296000@" + (t + 1296000000L) + ":Time to solve some Puzzles!",
                "2592000@" + (t + 2592000000L) + ":The Witch needs your help!"), scheduled());

        // With level 120 still open, the 7-day reminder names it; scheduling again with the same
        // request codes replaces the earlier alarms, so the count stays at 3.
        NativeGame.set("getLastUnlockedLevel", 120);
        SyriLin.scheduleRemindNotifications();
        List<String> again = scheduled();
        assertEquals(3, again.size());
        assertEquals("604800@" + (t + 604800000L) + ":Hey, Let's beat level 120!!!", again.get(0));
    }

    @Test
    public void cancelNotificationsRemovesTheLivesAlarm() {
        // A 60-second lives alarm plus three reminders make four alarms; after cancelNotifications
        // only the three reminders remain.
        SyriLin.notifications("0", "0", "60");
        SyriLin.scheduleRemindNotifications();
        SyriLin.cancelNotifications();
        List<String> left = scheduled();
        assertEquals(3, left.size());
        // This relies on the lives alarm's title containing Lives, as the first test shows.
        assertFalse(left.toString().contains("Lives"));
    }
}
