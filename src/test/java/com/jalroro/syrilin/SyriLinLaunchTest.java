/*
 * Launches SyriLin once, with a stored install referrer and the debug flag set, and checks what
 * start-up hands to native code and to Flurry. The referrer is written before setup so the launch
 * can read it. The wait polls until setAdvertisingTrackingEnabled has been recorded, so the
 * sendReferrer call is checked only after the deferred start-up work has run.
 */
package com.jalroro.syrilin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cocos2dcpp.NativeGame;

import com.flurry.android.FlurryAgent;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import support.StandIns;

@RunWith(RobolectricTestRunner.class)
public class SyriLinLaunchTest {
    @Before
    public void setUp() {
        StandIns.reset();
    }

    @Test
    public void launchSendsTheStoredReferrerAndOpensFlurryWithTheDebugKey() {
        RuntimeEnvironment.getApplication().getSharedPreferences("installReferrer", 0).edit()
                .putString("referrer", "utm_source=friend").commit();
        // getCocosDebug true makes the launch open Flurry with the debug key instead of the
        // release one.
        NativeGame.set("getCocosDebug", true);

        ActivityController<SyriLin> controller = Robolectric.buildActivity(SyriLin.class).setup();
        StandIns.await(() -> !NativeGame.calls("setAdvertisingTrackingEnabled").isEmpty());

        assertArrayEquals(new Object[]{"utm_source=friend"}, NativeGame.calls("sendReferrer").get(0));
        assertEquals(Arrays.asList("YOUR_FLURRY_DEBUG_API_KEY"), FlurryAgent.SESSIONS);
        // Stopping the activity ends the session, which the recorded sessions show as a trailing
        // null.
        controller.stop();
        assertEquals(Arrays.asList("YOUR_FLURRY_DEBUG_API_KEY", null), FlurryAgent.SESSIONS);
    }
}
