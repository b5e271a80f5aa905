/*
 * Opens the lives request dialog with no preset recipients, tagged as an ASK of item 11, so the
 * user picks friends in the dialog itself. On completion the Facebook buttons come back first. A
 * sent request shows two toasts and, with the web service on, forwards the result bundle to the
 * server. Cancels and errors are only logged, with a network toast for failures that are not
 * service errors.
 */
package com.jalroro.syrilin;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookServiceException;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

	class ShowRequestLivesFriendPicker implements Runnable {
		ShowRequestLivesFriendPicker() {}

		/**
		 * Same request as the friend-targeted variant but without a "to" list, so the dialog lets
		 * the user choose recipients.
		 */
		public void run() {
			Bundle params = new Bundle();
			params.putString("message", "I need more lives, could you please help me?");
			params.putString("title", "Need more lives!");

			params.putString("data", "{\"action\":\"ASK\", \"idItemFK\":11, \"request_type\":\"ask_life\"}");
			// Same payload as ShowRequestLivesDialog, so results of either dialog carry identical
			// data.
			params.putString("frictionless", "1");

			WebDialog requestsDialog = new WebDialog.RequestsDialogBuilder(FacebookController.thisActivity, Session.getActiveSession(), params).setOnCompleteListener(new WebDialog.OnCompleteListener(){
				public void onComplete(Bundle values, FacebookException error) {
					// Only the Facebook buttons are re-enabled here. The ask-lives popup counter
					// is left unchanged.
					CppCaller.reactiveFacebookButtons();
									
				    if (error != null) {
				        // Printed for every error kind, before cancels and network errors are told
				        // apart.
				        error.printStackTrace();
				        if (error instanceof FacebookOperationCanceledException) {
							UpbeatLog.uLog("Request cancelled");
				        } else {
				            // Service errors are silent. Any other failure shows a network error
				            // toast.
				            if (!(error instanceof FacebookServiceException)){
				                UpbeatLog.uLog("Network Error");
								Toast.makeText(FacebookController.thisActivity.getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
							}
						}
				    } else {
				        final String requestId = values.getString("request");
				        // A null id means nothing was sent. Only a real id shows the toasts and
				        // notifies the server.
				        if (requestId != null) {
							Toast.makeText(FacebookController.thisActivity.getApplicationContext(), "Request sent!", Toast.LENGTH_SHORT).show();
							Toast.makeText(FacebookController.thisActivity.getApplicationContext(), "Now wait for your friends to send you lives!", Toast.LENGTH_SHORT).show();
							UpbeatLog.uLog("Request sent");
							if(CppCaller.isWebServiceOn()){
								// Unlike the targeted dialog, no sendRequest flag is set and no
								// wait-for-friends message is shown.
								FacebookController.sendRequestToServer("ASK", 11, values);
							}
				        }
				        else UpbeatLog.uLog("Request cancelled");
				    }
				}})
				.build();
				
				Window dialog_window = requestsDialog.getWindow();
				dialog_window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
				requestsDialog.show();
		}
	}
