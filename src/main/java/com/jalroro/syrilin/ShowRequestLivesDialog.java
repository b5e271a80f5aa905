/*
 * Opens a lives request dialog addressed to the friends in the given list, tagged as an ASK of
 * item 11. Whatever the outcome, when the dialog ends the ask-for-lives buttons come back,
 * FacebookController.askLivesPopUps drops by one, and the wait-for-friends message is shown. A
 * sent request sets FacebookController.sendRequest and, with the web service on, forwards the
 * dialog's result bundle to the server. Cancels and errors are only logged, with a toast for
 * failures that are not service errors.
 */
package com.jalroro.syrilin;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookServiceException;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

import java.util.ArrayList;

	class ShowRequestLivesDialog implements Runnable {
		/**
		 * Friend ids as an untyped list owned by the caller; it is only read here, never changed.
		 */
		private final ArrayList currentWindowFriends;

		ShowRequestLivesDialog(ArrayList currentWindowFriends) {
			this.currentWindowFriends = currentWindowFriends;
		}

		public void run() {
			Bundle params = new Bundle();
			params.putString("message", "I need more lives, could you please help me?");
			params.putString("title", "Need more lives!");


			// Convert the ArrayList to a String[]
			String[] items = new String[currentWindowFriends.size()];
			// Every element must be a String, or toArray throws ArrayStoreException.
			items = (String[]) currentWindowFriends.toArray(items);

			// Turn the String[] into a delimited list
			String list = TextUtils.join( ",", items );

			params.putString("data", "{\"action\":\"ASK\", \"idItemFK\":11, \"request_type\":\"ask_life\"}");
			// Ids are comma-joined, so ["11","22"] becomes "11,22". An empty list gives an empty
			// "to" value.
			params.putString("to", list);
			params.putString("frictionless", "1");

			// Display the requests dialog
			WebDialog requestsDialog = new WebDialog.RequestsDialogBuilder(
						FacebookController.thisActivity, 
						Session.getActiveSession(), 
						params).setOnCompleteListener(
					
					new WebDialog.OnCompleteListener(){

						public void onComplete(Bundle values, FacebookException error) {
							
							// Runs before the error check, so the buttons come back and the
							// open-popup count drops on every outcome, including cancel and
							// failure.
							Log.i("cocos2d-x debug info","REATIVA O BOTAO DO FACEBUG");								
							Crashlytics.log("REATIVA O BOTAO DO FACEBUG");
							
							CppCaller.reactiveAskForLivesButtons();
							
							FacebookController.askLivesPopUps--;
									
						    if (error != null) {
						        // The stack trace is printed for every error kind, before the kind
						        // is checked.
						        error.printStackTrace();
						        if (error instanceof FacebookOperationCanceledException) {
									Log.d("cocos2d-x debug info","Request cancelled");
									Crashlytics.log("Request cancelled");
						        } else {
						            // Service errors fall through with no toast. Only errors of
						            // other kinds are reported as a network error.
						            if (!(error instanceof FacebookServiceException)) {
						                Log.d("cocos2d-x debug info","Network Error");
										Crashlytics.log("Network Error");
										Toast.makeText(FacebookController.thisActivity.getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
									}
								}
						    } else {
						        final String requestId = values.getString("request");
						        // A null request id means the dialog closed without sending
						        // anything, so it is treated as a cancel.
						        if (requestId != null) {
						        	// Set only when a request id came back; cancels and errors
						        	// leave the flag as it was.
						        	FacebookController.sendRequest = true;
									Log.d("cocos2d-x debug info","Request sent");
									Crashlytics.log("Request sent");
									
									if(CppCaller.isWebServiceOn()){
										// The whole result bundle, request id included, is passed
										// on with the same ASK action and item 11 used in the
										// payload.
										FacebookController.sendRequestToServer("ASK", 11, values);
									}
								}else {
									Log.d("cocos2d-x debug info","Request cancelled");
									Crashlytics.log("Request cancelled");
								}
							}
						    // Called on every outcome, not only after a send.
						    FacebookController.waitForYourFriendsMessage();
						}
					})
				.build();
				
			Window dialog_window = requestsDialog.getWindow();
			// The flags must be set before show() to take effect on the first display.
			dialog_window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
			requestsDialog.show();
		}
	}
