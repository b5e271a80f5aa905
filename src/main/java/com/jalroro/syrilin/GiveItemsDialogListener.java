/*
 * Handles the end of the give-lives request dialog. Errors are logged, and any error that is
 * neither a cancel nor a service error is also toasted as a network error. A returned request id
 * leads to the native give call for every friend in FacebookController.sendItemsIds, which can
 * disable a leaderboard button, then erases consumed requests and toasts. The recipient list is
 * shared static state: it is filled before the dialog opens and emptied here whatever the outcome.
 */
package com.jalroro.syrilin;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookServiceException;
import com.facebook.widget.WebDialog;

	/**
	 * Completion handler for the dialog that gives lives to the friends in sendItemsIds.
	 */
	class GiveItemsDialogListener implements WebDialog.OnCompleteListener {
		/**
		 * Native button tag handed in by ShowGiveItemsDialog, fixed for the listener's life.
		 */
		private final int tagButtonLeaderboard;

		GiveItemsDialogListener(int tagButtonLeaderboard) {
			// A value of -1 means there is no leaderboard button to disable.
			this.tagButtonLeaderboard = tagButtonLeaderboard;
		}

		public void onComplete(Bundle values, FacebookException error) {
			UpbeatLog.uLog("openUIFacebookToGiveItems - OnComplete");
			if (error != null) {
				UpbeatLog.uLog("openUIFacebookToGiveItems - Tem Error");

				if (error instanceof FacebookOperationCanceledException) {
					Log.d("cocos2d-x debug info","Request cancelled");
					Crashlytics.log("Request cancelled");
				} else {
					// Service errors get no toast and no extra log line beyond the error log
					// above.
					if (!(error instanceof FacebookServiceException))
					{
						Log.d("cocos2d-x debug info","Network Error");
						Crashlytics.log("Network Error");
						Toast.makeText(FacebookController.thisActivity.getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
					}
				}
			}else {
				UpbeatLog.uLog("openUIFacebookToGiveItems - Sem Error");
				// The dialog reports the sent request's id under "request", and a null id means
				// nothing was sent.
				final String requestId = values.getString("request");
				if (requestId != null)
				{
					if (CppCaller.isWebServiceOn()) {

						
						// Copies the shared id list into the array form the native call expects.
						String[] friendsArray = new String[FacebookController.sendItemsIds.size()];
						for (int i = 0; i < FacebookController.sendItemsIds.size(); i++) {
							friendsArray[i] = FacebookController.sendItemsIds.get(i);
						}
						// Sent as a GIVE of item 11 to the copied ids in list order, so a list of
						// three ids gives a three-entry array.
						CppCaller.sendRequestToFriends("GIVE", 11, friendsArray);

						if(tagButtonLeaderboard != -1){
							// The button is disabled only when the web service is on and a request
							// id came back.
							CppCaller.disableLeaderboardButtonByTag(tagButtonLeaderboard);
						}
					}
					UpbeatLog.uLog("Request sent successfully!");
					// Consumed requests are erased and the toast shown on every successful send,
					// whether or not the web service is on.
					CppCaller.eraseConsumedRequests();
					Toast.makeText(FacebookController.thisActivity.getApplicationContext(), "You've sent lives to your friends!", Toast.LENGTH_SHORT).show();
				}else {
					Log.d("cocos2d-x debug info","Request cancelled");
					Crashlytics.log("Request cancelled");
				}
			}

			// Cleared on every outcome, including errors and cancels, so the next dialog starts
			// with no recipients.
			FacebookController.sendItemsIds.clear();		    	

		}
	}
