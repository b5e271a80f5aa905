/*
 * Fetches the app's score list with an asynchronous GET on the active session, then walks its
 * "data" array in the callback. Each other player's positive level is handed to the native side
 * with CppCaller.addFriendLevel. After the loop, the native side is asked to show friend photos on
 * the world map. Any parse or lookup failure is caught and printed, so the callback never throws.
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
	 * Collects friends' levels from the app's score list and then shows their photos on the world
	 * map.
	 */
	class LoadFriendsLevels implements Runnable {
		LoadFriendsLevels(){}

		public void run() {
			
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
									UpbeatLog.uLog("[Sync] ArrayDataLenght: " + arrayData.length());
									for(int i = 0; i< arrayData.length();i++){
										JSONObject friend =   arrayData.getJSONObject(i);
										// Each entry must hold a user object with id and name,
										// plus a score field; a missing key throws JSONException
										// into the catch.
										String id = friend.getJSONObject("user").getString("id");
										String name = friend.getJSONObject("user").getString("name");
										String score = friend.getString("score");
										
										UpbeatLog.uLog("[Sync] Friend ID: " + id);
										UpbeatLog.uLog("[Sync] Friend Name: " + name);
										UpbeatLog.uLog("[Sync] Friend Score: " + score);
										 
										// The player's own entry is skipped, so only other users
										// are added.
										if(FacebookController.playerID != Long.parseLong(id)){
											UpbeatLog.uLog("[Sync] Achou amigo que joga, Nome: " + name + ", Level: " + score);
											// The score text becomes the level, so "12" gives
											// level 12; non-numeric text throws
											// NumberFormatException and ends the loop.
											int friendLevel = Integer.parseInt(score);
											
											// Levels of 0 or below are ignored.
											if (friendLevel > 0)
												CppCaller.addFriendLevel(id, friendLevel);
										}
									}
									UpbeatLog.uLog("[Sync] Antes if ");
									// Reached only when every entry parses. If an exception occurs
									// partway, friends added so far stay, but the map is not
									// refreshed.
									CppCaller.showFriendsPhotoOnWorldMap();
								} catch (Exception e){
									e.printStackTrace();
								}



							}
						}
		
					}).executeAsync();
		}
	}
