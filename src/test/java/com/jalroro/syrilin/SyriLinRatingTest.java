/*
 * Covers SyriLin's rating prompt, whose state lives in the apprater preferences: last_prompt holds
 * the time of the last postponement, and dontshowagain stops all prompts. canShowRating is false
 * within a day of last_prompt and once dontshowagain is set. While it is false, showRatingApp
 * shows no new dialog. The dialog buttons and the openRatingApp and ratingLater entry points write
 * those keys, and a rating also opens the store listing.
 */
package com.jalroro.syrilin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import cocos2dcpp.NativeGame;

import com.flurry.android.FlurryAgent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import support.StandIns;

@RunWith(RobolectricTestRunner.class)
public class SyriLinRatingTest {
    /**
     * The prompt reads and writes these preferences; the tests inspect them and clear them
     * directly.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
    private SyriLin activity;

    @Before
    public void setUp() {
        StandIns.reset();
        activity = SyriLinAdIdTest.launch();
        // The test clock starts at the epoch; a device's clock is long past a day after it.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
    }

    private Dialog show() {
        SyriLin.showRatingApp();
        StandIns.finish();
        // Returns the latest dialog shown during the test, so getting the earlier dialog back, or
        // null, means the call showed none.
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Buttons are matched by their visible text and the first match is clicked, so each label
        // must be unique in the dialog.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private void assertStoreOpened() {
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The listing is opened through the market scheme with the package name.
        assertEquals("market://details?id=com.jalroro.syrilin", store.getDataString());
    }

    @Test
    public void rateDialogButtonsWriteApprater() {
        assertTrue(SyriLin.canShowRating());
        Dialog later = show();
        assertEquals("Rate Witch Puzzle", shadowOf(later).getTitle());
        click(later, "Remind me later");
        // Remind me later stores the current time, which starts the one-day wait.
        assertEquals(ShadowSystem.currentTimeMillis(), prefs.getLong("last_prompt", 0));
        assertFalse(SyriLin.canShowRating());
        assertSame(later, show());

        // A day later the prompt shows again, as a new dialog.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        Dialog no = show();
        assertNotSame(later, no);
        click(no, "No, thanks");
        assertTrue(prefs.getBoolean("dontshowagain", false));
        assertFalse(SyriLin.canShowRating());

        // Clearing the preferences removes dontshowagain, so the rate button can be reached.
        prefs.edit().clear().commit();
        // Level 7 is sent as the string LevelWhenAccepted in the RatingPopUp2 event.
        NativeGame.set("getLevel", 7);
        click(show(), "Rate 5 stars!");
        assertStoreOpened();
        assertTrue(prefs.getBoolean("dontshowagain", false));
        assertEquals("RatingPopUp2", FlurryAgent.EVENTS.get(0)[0]);
        assertEquals(Collections.singletonMap("LevelWhenAccepted", "7"), FlurryAgent.EVENTS.get(0)[1]);
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());
    }

    @Test
    public void ratingLaterWaitsADayAndARatingNeverAsksAgain() {
        // At 23 hours the prompt is still blocked and at exactly 24 hours it is allowed, so the
        // wait is one day at most.
        SyriLin.ratingLater();
        ShadowSystemClock.advanceBy(Duration.ofHours(23));
        assertFalse(SyriLin.canShowRating());
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        assertTrue(SyriLin.canShowRating());

        // openRatingApp marks the prompt as done, so even two days later canShowRating stays false
        // and showRatingApp shows nothing.
        SyriLin.openRatingApp();
        assertStoreOpened();
        ShadowSystemClock.advanceBy(Duration.ofDays(2));
        assertFalse(SyriLin.canShowRating());
        assertNull(show());
    }
}
