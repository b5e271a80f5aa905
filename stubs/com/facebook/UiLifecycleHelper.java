// Stand-in for Facebook Android SDK 3.x (com.facebook.UiLifecycleHelper): hands the result of a tracked share
// dialog call to the FacebookDialog.Callback, and other activity results to the active session.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
    private final Activity activity;
    private FacebookDialog.PendingCall pendingCall;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
        // The callback is dropped, so session changes never reach it, unlike SDK 3.x, which adds
        // it to the active session on resume and removes it on pause.
        this.activity = activity;
    }

    // SyriLin hands every activity result to the active session, so one exists from here on, opened or not.
    public void onCreate(Bundle savedInstanceState) {
        if (Session.getActiveSession() == null) {
            Session.setActiveSession(new Session());
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
        this.pendingCall = pendingCall;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback callback) {
        FacebookDialog.PendingCall call = pendingCall;
        if (call != null && call.getRequestCode() == requestCode) {
            pendingCall = null;
            Bundle extras = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
            if (callback == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                callback.onComplete(call, extras);
            } else {
                String message = "Share dialog ended with result " + resultCode;
                callback.onError(call, new FacebookOperationCanceledException(message), extras);
            }
        } else if (Session.getActiveSession() != null) {
            Session.getActiveSession().onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
