/*
 * Checks SyriLin's static device getters and its feedback and toast helpers inside a Robolectric
 * activity. Before each test, StandIns.reset runs and SyriLinAdIdTest.launch starts an activity
 * whose connectivity shadow reports a connected wifi network, so every path sees an online device
 * until a test clears that network. Each toast helper is followed by StandIns.finish, so any work
 * it hands to the main looper or to AsyncTasks has run before the latest toast is read.
 */
package com.jalroro.syrilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import support.StandIns;

@RunWith(RobolectricTestRunner.class)
public class SyriLinDeviceTest {
    /**
     * The launched activity; the feedback test reads the intents it started through its shadow.
     */
    private SyriLin activity;
    /**
     * Kept so a test can later remove the active network and reach the offline branches.
     */
    private ShadowConnectivityManager network;

    @Before
    public void setUp() {
        StandIns.reset();
        activity = SyriLinAdIdTest.launch();
        network = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // The arguments are detailed state, network type, subtype 0, the available flag and the
        // state, all describing a usable wifi connection.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Robolectric's NetworkInfo has no type name; a device's names its type.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // getInternetConnectionType reports this network by its type name, and sendFeedbackEmail
        // needs an active network to take its online path.
        network.setActiveNetworkInfo(wifi);
    }

    /**
     * The pt-rBR qualifier sets the locale, which getDeviceLanguage and getDeviceCountry return as
     * pt and BR.
     */
    @Test
    @Config(qualifiers = "pt-rBR")
    public void gettersAnswerFromTheDevice() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is shared by the whole JVM, so it is put back in finally even if the
        // assertion fails; otherwise later tests would run in the changed zone.
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            // Asia/Kolkata is five and a half hours ahead of UTC, and the offset comes back in
            // hours as 5.5, not in milliseconds.
            assertEquals(5.5f, SyriLin.getTimeZone(), 0f);
        } finally {
            TimeZone.setDefault(zone);
        }
        ShadowBuild.setModel("Pixel 7");
        ShadowBuild.setVersionRelease("14");
        assertEquals("1.0", SyriLin.getAppVersion(""));
        assertEquals("Pixel 7", SyriLin.getDeviceModel());
        assertEquals("14", SyriLin.getSystemVersion());
        assertEquals("pt", SyriLin.getDeviceLanguage());
        assertEquals("BR", SyriLin.getDeviceCountry());
        assertEquals("WIFI", SyriLin.getInternetConnectionType());
        // With nothing stored, the getter falls back to default; once the installReferrer
        // preferences hold a referrer key, it returns that value.
        assertEquals("default", SyriLin.getInstallReferrer());
        // commit writes synchronously, so the very next read sees the new referrer.
        activity.getSharedPreferences("installReferrer", 0).edit().putString("referrer", "utm_source=ad").commit();
        assertEquals("utm_source=ad", SyriLin.getInstallReferrer());
    }

    @Test
    public void feedbackOnlineOpensTheMailChooserWithTheDeviceText() {
        ShadowBuild.setModel("Pixel 7");
        SyriLin.sendFeedbackEmail();
        // getNextStartedActivity removes the intent from the shadow's queue, so this is the first
        // activity started by the call.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getScheme());
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Witch Puzzle Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body is passed as the failure message so a mismatch shows the whole text; the model
        // is followed by an opening parenthesis, and the version sits on its own line.
        assertTrue(text, text.contains("\nDevice: Pixel 7 (") && text.contains("\nApp Version: 1.0\n"));
    }

    @Test
    public void withoutAMailAppOrOfflineToastsShow() {
        // With checkActivities on, starting an intent that no activity resolves throws, which
        // drives the no-mail-client toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SyriLin.sendFeedbackEmail();
        StandIns.finish();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());

        // With no active network, the feedback call shows the network toast instead, and the
        // connection type becomes an empty string.
        network.setActiveNetworkInfo(null);
        SyriLin.sendFeedbackEmail();
        StandIns.finish();
        assertEquals("Network Error.", ShadowToast.getTextOfLatestToast());
        assertEquals("", SyriLin.getInternetConnectionType());
        SyriLin.showNoInternetMessage();
        StandIns.finish();
        // This message has no trailing period, unlike the toast from the offline feedback call.
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
        SyriLin.notImplementedToast();
        StandIns.finish();
        assertEquals("Sorry, this functionality is not available yet.", ShadowToast.getTextOfLatestToast());
    }
}
