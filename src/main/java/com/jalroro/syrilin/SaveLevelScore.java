/*
 * Posts newLevel as the user's score with an asynchronous POST to /me/scores on the active
 * session. The callback only logs and leaves a Crashlytics breadcrumb. A null graph object or a -1
 * status in the response text counts as a connection failure, and anything else counts as success.
 * No state changes and the caller is never told the outcome.
 */
package com.jalroro.syrilin;

import android.os.Bundle;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

	/**
	 * Posts the given level as the user's score, which feeds the friends leaderboard.
	 */
	class SaveLevelScore implements Runnable{
		/**
		 * Level to post, sent unchanged, so 0 or a negative value goes out as it is.
		 */
		private final int newLevel;

		SaveLevelScore(int newLevel){
			this.newLevel = newLevel;
		}

		public void run() {
			Bundle postParams = new Bundle();
			// Sent as text, so level 42 is posted as "42".
			postParams.putString("score", Integer.toString(newLevel));

			Request request =
				new Request( Session.getActiveSession(), "/me/scores", postParams, HttpMethod.POST, new Request.Callback() {
				@Override
				public void onCompleted(Response response){
					// Failure is detected only by matching text in the response. Nothing is
					// retried, and the outcome is only logged.
					if (response.toString().toLowerCase().contains("graphobject: null") ||
							response.toString().toLowerCase().contains("error: {httpstatus: -1, errorcode: -1, errortype: null")) {
						Log.e("cocos2d-x debug info","Falha na conexao com a internet.");
						Log.e("cocos2d-x debug info","Nao foi possivel postar o level de Leader Board no facebook.");
						Log.e("cocos2d-x debug info","SaveNewLevelOnFB error: " + response.toString());
						
						Crashlytics.log("Falha na conexao com a internet.");
						Crashlytics.log("Nao foi possivel postar o level de Leader Board no facebook.");
						Crashlytics.log("SaveNewLevelOnFB error: " + response.toString());
					}
					else{
						Log.i("cocos2d-x debug info","Level postado com sucesso.");
						Crashlytics.log("Level postado com sucesso.");
					}
				}
			});

			// Returns at once; the callback runs when the server answers.
			request.executeAsync();
		}
	}
