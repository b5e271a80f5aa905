/*
 * Sends an asynchronous DELETE of the current user's scores through the active Facebook session.
 * On a response with no error, it shows a short toast on the application context of
 * FacebookController.thisActivity; on error nothing is shown or logged.
 */
package com.jalroro.syrilin;

import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

	/**
	 * Deletes the current user's score and confirms it with a toast.
	 */
	class EraseScore implements Runnable{
		EraseScore(){}

		public void run() {
			new Request(
					Session.getActiveSession(),
					"/me/scores",
					null,
					HttpMethod.DELETE,
					new Request.Callback() {
						public void onCompleted(Response response) {
							if(response.getError() == null){
								Toast.makeText(FacebookController.thisActivity.getApplicationContext(), "Score Apagado!", Toast.LENGTH_SHORT).show();
							}
						}
					}).executeAsync();
		}
	}
