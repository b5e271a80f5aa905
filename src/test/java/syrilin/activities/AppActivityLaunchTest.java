/*
 * Checks AppActivity's start-up: which controllers it creates and in what order, which store
 * manager it picks, the Flurry session it opens and closes, and the restart it schedules when the
 * game language changes while paused. The restart test turns the process exit into an exception
 * with a SecurityManager, so the JVM running the tests survives and the alarm set before the exit
 * can be inspected.
 */
package syrilin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import cocos2dcpp.NativeGame;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import support.StandIns;
import syrilin.facebook.FacebookController;
import syrilin.flurry.FlurryController;
import syrilin.store.AmazonStoreManager;
import syrilin.store.GooglePlayManager;
import syrilin.utils.Advertising;

@RunWith(RobolectricTestRunner.class)
public class AppActivityLaunchTest {
    @Before
    public void setUp() {
        StandIns.reset();
    }

    /**
     * Maps the controller list to classes, so order and types can be compared without the
     * instances.
     */
    private static List<Class<?>> controllers(AppActivity activity) {
        List<Class<?>> classes = new ArrayList<>();
        for (CustomActivity controller : activity.activities)
            classes.add(controller.getClass());
        return classes;
    }

    @Test
    public void launchMakesTheControllersInOrderAndHandsThemTheLifecycle() {
        // isFromGooglePlay true puts GooglePlayManager in the second slot; after a reset, with the
        // flag unset, AmazonStoreManager takes that slot.
        NativeGame.set("isFromGooglePlay", true);
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Polls until Crashlytics has logged saveAdInfo, so work that finishes off the main thread
        // is done before the controllers and sessions are checked.
        StandIns.await(() -> Crashlytics.LOG.contains("saveAdInfo"));

        assertEquals(Arrays.asList(FacebookController.class, GooglePlayManager.class, FlurryController.class, Advertising.class),
                controllers(controller.get()));
        // The release key is used because getCocosDebug was not set.
        assertEquals(Arrays.asList("YOUR_FLURRY_RELEASE_API_KEY"), FlurryAgent.SESSIONS);
        controller.pause().stop();
        assertEquals(Arrays.asList("YOUR_FLURRY_RELEASE_API_KEY", null), FlurryAgent.SESSIONS);

        // Resetting between launches clears the native settings and game statics, so the second
        // activity starts fresh.
        StandIns.reset();
        assertEquals(AmazonStoreManager.class, controllers(Robolectric.buildActivity(AppActivity.class).setup().get()).get(1));
    }

    @Test
    public void aLanguageChangedBetweenTwoResumesRestartsTheApp() {
        // The first resume reads language 1; the change to 2 while paused is seen on the next
        // resume.
        NativeGame.set("getCurrentLanguage", 1);
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        controller.pause();
        NativeGame.set("getCurrentLanguage", 2);

        // The previous manager is put back in finally, so later tests run without this one.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
                // Only the exit permission is refused; every other check passes, so Robolectric
                // keeps working.
                if (permission.getName().startsWith("exitVM"))
                    throw new SecurityException("exit");
            }
        });
        try {
            // The resume ends in an exit of the VM, which the security manager turns into a
            // SecurityException; reaching fail means no exit happened.
            controller.resume();
            fail("the app did not exit");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The alarm scheduled before the exit relaunches AppActivity.
        ShadowAlarmManager.ScheduledAlarm restart = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AppActivity.class.getName(),
                shadowOf(restart.operation).getSavedIntent().getComponent().getClassName());
        // Its trigger is at most 100 ms after now, so the relaunch is immediate.
        assertTrue(restart.getTriggerAtMs() <= System.currentTimeMillis() + 100);
    }
}
