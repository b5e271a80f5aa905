/*
 * Opens the request dialog that sends a life to each friend in FacebookController.sendItemsIds
 * through the active session, and hands the outcome to GiveItemsDialogListener. The recipient list
 * must be filled before run(); the listener empties it after the dialog ends.
 */
package com.jalroro.syrilin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

class ShowGiveItemsDialog implements Runnable
{
    /**
     * Native tag of the leaderboard button, where -1 means no button, as the listener checks.
     */
    private final int tagButtonLeaderboard;

    ShowGiveItemsDialog(final int tagButtonLeaderboard) {
        this.tagButtonLeaderboard = tagButtonLeaderboard;
    }

    @Override
    public void run() {
        UpbeatLog.uLog( "openUIFacebookToGiveItems - Run");
        final Bundle params = new Bundle();
        params.putString("title", "Send lives to your friends!");
        params.putString("message", "Here is a life for you! Enjoy it!");
        // Every collected friend id goes into one comma-separated "to" list, so one dialog
        // addresses all of them.
        params.putString("to", TextUtils.join( ",", FacebookController.sendItemsIds.toArray(new String[FacebookController.sendItemsIds.size()])));
        // The GIVE action and item 11 here match what the listener passes to
        // CppCaller.sendRequestToFriends on success.
        params.putString("data", "{\"action\":\"GIVE\", \"idItemFK\":11, \"request_type\":\"ask_life\"}");
        params.putString("frictionless", "1");
        // The listener gets tagButtonLeaderboard so the completion handler knows which button
        // opened the dialog.
        final WebDialog requestsDialog = new WebDialog.RequestsDialogBuilder(FacebookController.thisActivity, Session.getActiveSession(), params).setOnCompleteListener(new GiveItemsDialogListener(tagButtonLeaderboard)).build();
        final Window dialog_window = requestsDialog.getWindow();
        // The dialog window hides the status bar instead of showing it over the game.
        dialog_window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestsDialog.show();
    }
}
