/*
 * Fetches the app's score list asynchronously and scans it for the entry whose user id equals
 * FacebookController.playerID. That entry's score is stored in FacebookController.playerLevel. The
 * native side is told the level only when the web service is off. Failures in the response or its
 * JSON are caught and printed.
 */
package com.jalroro.syrilin;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;

import org.json.JSONArray;
import org.json.JSONObject;

	/**
	 * Reads the app's score list and takes the current player's level from the entry whose user id
	 * matches playerID.
	 */
	class LoadPlayerLevel implements Runnable {
		LoadPlayerLevel(){}

		public void run() {
			// Reads the player's own level from the app's scores
			new Request(
					Session.getActiveSession(),
					"/FACEBOOK_APP_ID/scores",
					null,
					HttpMethod.GET,
					new Request.Callback() {
						public void onCompleted(Response response) {
							if(!response.equals(null)){
								try 
								{
									GraphObject go  = response.getGraphObject();
									JSONObject jso = go.getInnerJSONObject();
									JSONArray  arrayData = jso.getJSONArray( "data" );
									for(int i = 0; i< arrayData.length();i++){
										JSONObject friend =   arrayData.getJSONObject(i);
										String id = friend.getJSONObject("user").getString("id");
										String name = friend.getJSONObject("user").getString("name");
										String score = friend.getString("score");
										 
										// Ids are parsed as long before comparing. A non-numeric
										// id throws, and the catch below ends the whole scan.
										if(FacebookController.playerID == Long.parseLong(id)){
											// Turned back into text for the logs and the native
											// call, so playerID 1234 becomes "1234".
											String pID = String.valueOf(FacebookController.playerID);
											UpbeatLog.uLog("[Sync] Player ID: " + pID);
											UpbeatLog.uLog("[Sync] Player Name: " + name);
											// parseInt turns "7" into level 7; non-numeric text
											// throws before the assignment, so the stored level
											// stays as it was.
											FacebookController.playerLevel = Integer.parseInt(score);
											UpbeatLog.uLog("[Sync] Player Level: " + FacebookController.playerLevel);
											// The level is pushed to the game only when the web
											// service is off.
											if (!CppCaller.isWebServiceOn())
												CppCaller.syncronizePlayerLevel(pID, FacebookController.playerLevel);
											// Stops at the first match. If nothing matches,
											// playerLevel keeps its previous value.
											return;
										}
									}
								} catch (Exception e){
									e.printStackTrace();
								}
							}
					}
		
					}).executeAsync();
		}
	}
