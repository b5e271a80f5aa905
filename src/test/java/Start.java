/*
 * Drives two launches in one Robolectric test: first SyriLin with a seeded install referrer and
 * advertising id, then AppActivity with isFromGooglePlay set. Each launch waits until the tracking
 * flag reaches native code. Then show prints whether the activity is finishing, the app label, the
 * content view, the latest dialog and toast, and every native call in the log. The test asserts
 * nothing; its output is what a run shows.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import cocos2dcpp.NativeGame;

import com.google.android.gms.PlayServicesStandIn;
import com.jalroro.syrilin.SyriLin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.StandIns;
import syrilin.activities.AppActivity;

/**
 * The start: launches SyriLin, then AppActivity, as Android does, on made-up input, and prints what
 * shows and the native calls. Run with: mvn -q -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // Reset before each launch so the native calls printed by show belong to that launch only.
        StandIns.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("installReferrer", 0).edit()
                .putString("referrer", "utm_source=start").commit();
        PlayServicesStandIn.setAdvertisingId("38400000-8cf0-11bd-b23e-10b96e40000d", false);
        Activity syriLin = Robolectric.buildActivity(SyriLin.class).setup().get();
        // The advertising id is handled off the main thread; waiting for the tracking call keeps
        // the print from running before that work has reached native code.
        StandIns.await(() -> !NativeGame.calls("setAdvertisingTrackingEnabled").isEmpty());
        show("SyriLin", syriLin);

        StandIns.reset();
        NativeGame.set("isFromGooglePlay", true);
        PlayServicesStandIn.setAdvertisingId("38400000-8cf0-11bd-b23e-10b96e40000d", false);
        Activity appActivity = Robolectric.buildActivity(AppActivity.class).setup().get();
        StandIns.await(() -> !NativeGame.calls("setAdvertisingTrackingEnabled").isEmpty());
        show("AppActivity", appActivity);
    }

    private static void show(String name, Activity activity) {
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("== " + name + " launched: " + (activity.isFinishing() ? "finishing" : "running")
                + ", label \"" + activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()) + "\"");
        System.out.println("content view: " + content.getClass().getName() + (content.isShown() ? ", shown" : ""));
        // Only the latest dialog is checked, and only while it is showing, so a dismissed dialog
        // prints as none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("dialog: " + (dialog != null && dialog.isShowing() ? shadowOf(dialog).getTitle() : "none"));
        System.out.println("toast: " + (ShadowToast.getLatestToast() != null ? ShadowToast.getTextOfLatestToast() : "none"));
        System.out.println("native calls:");
        for (String call : NativeGame.log())
            System.out.println("  " + call);
    }
}
