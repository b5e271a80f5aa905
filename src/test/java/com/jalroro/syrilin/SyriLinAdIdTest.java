/*
 * Checks the advertising-id thread that SyriLin starts at launch: the id and the tracking flag go
 * to native code, and an upbeat id is made. launch, also used by the analytics test, waits for
 * both the saveAdInfo log line and the upbeat id call before it returns.
 */
package com.jalroro.syrilin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cocos2dcpp.NativeGame;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.PlayServicesStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.StandIns;

@RunWith(RobolectricTestRunner.class)
public class SyriLinAdIdTest {
    /** Launches SyriLin and waits for its advertising-id thread, which ends by making the upbeat id. */
    static SyriLin launch() {
        SyriLin activity = Robolectric.buildActivity(SyriLin.class).setup().get();
        StandIns.await(() -> Crashlytics.LOG.contains("saveAdInfo") && !NativeGame.calls("setDeviceUpbeatId").isEmpty());
        return activity;
    }

    @Before
    public void setUp() {
        StandIns.reset();
    }

    @Test
    public void adIdAndTrackingReachNativeAndTheUpbeatIdIsMadeOnce() {
        PlayServicesStandIn.setAdvertisingId("ad-1", false);
        launch();
        assertArrayEquals(new Object[]{"ad-1"}, NativeGame.calls("setDevicePersistentId").get(0));
        assertArrayEquals(new Object[]{true}, NativeGame.calls("setAdvertisingTrackingEnabled").get(0));
        String upbeatId = (String) NativeGame.calls("setDeviceUpbeatId").get(0)[0];
        // 36 characters matches the length of a hyphenated UUID string.
        assertEquals(36, upbeatId.length());

        // A second fetch with the same id doesn't send the id again because it matches, sends
        // tracking again, and makes no new upbeat id since one exists; the second
        // hasDeviceUpbeatId call marks the end of that run.
        SyriLin.fetchAdvertisingId();
        StandIns.await(() -> NativeGame.calls("hasDeviceUpbeatId").size() == 2);
        assertEquals(1, NativeGame.calls("setDevicePersistentId").size());
        assertEquals(2, NativeGame.calls("setAdvertisingTrackingEnabled").size());
        assertEquals(1, NativeGame.calls("setDeviceUpbeatId").size());
    }

    @Test
    public void noAdIdTurnsTrackingOffAndStillMakesAnUpbeatId() {
        // With no advertising id set, nothing is sent as the persistent id and tracking is
        // reported off.
        launch();
        assertEquals(0, NativeGame.calls("setDevicePersistentId").size());
        assertArrayEquals(new Object[]{false}, NativeGame.calls("setAdvertisingTrackingEnabled").get(0));
        assertEquals(1, NativeGame.calls("setDeviceUpbeatId").size());
    }
}
