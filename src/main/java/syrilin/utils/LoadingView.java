/*
 * Static helpers share one dialog field. showLoading posts the dialog's creation to the UI thread,
 * and removeLoading dismisses the dialog and clears the field, so at most one dialog exists at a
 * time. hideSystemUI works on its own and sets full-screen flags on the engine activity's decor
 * view.
 */
package syrilin.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import org.cocos2dx.lib.Cocos2dxActivity;

import syrilin.activities.AppActivity;
import syrilin.bridges.CppCaller;

/**
 * The loading dialog shown while Facebook data is processed, and the activity's immersive mode.
 */
public class LoadingView {
    /**
     * Null means no dialog. Both the Runnable in showLoading and removeLoading touch the field on
     * the UI thread, so the check and the assignment run in order without a lock.
     */
    private static ProgressDialog progress = null;

    /**
     * Can be called from any thread; the dialog is made on the UI thread, and only when none is
     * showing.
     */
    public static void showLoading() {
        final Activity activity = AppActivity.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (progress == null) {
                    progress = new ProgressDialog(activity);
                    progress.setTitle(CppCaller.getStr("str_Please_Wait"));
                    progress.setMessage(CppCaller.getStr("str_Loading"));
                    progress.show();
                }
            }
        });
    }

    /**
     * Must run on the UI thread.
     */
    public static void removeLoading() {
        if (progress != null) {
            progress.dismiss();
            // Clearing the field lets the next showLoading build a new dialog; without it, later
            // calls would find the dismissed one and show nothing.
            progress = null;
        }
    }

    /**
     * Runs from onCreateView too, before AppActivity keeps itself, so the activity is the engine's
     * context.
     */
    public static void hideSystemUI() {
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        // HIDE_NAVIGATION and FULLSCREEN hide both bars, IMMERSIVE_STICKY keeps them hidden after
        // a swipe, and the LAYOUT flags lay the content out as if the bars were hidden, so it does
        // not shift when they return.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
