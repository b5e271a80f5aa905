/*
 * Shares a game event as an Open Graph story. It builds an object from the title, image and
 * description, then an action that points to that object, and sends both in one asynchronous batch
 * so the action can use the object's id within the same round trip. The object callback only logs.
 * The action callback judges the outcome: on failure it resets the matching share-button flag, and
 * on network failure it first shows the check-internet dialog; on success it toasts according to
 * objectForKey and saves the last unlocked level to the leaderboard. Tagged friends are read from
 * the caller's list, which is then emptied.
 */
package com.jalroro.syrilin;

import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.RequestBatch;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.facebook.model.OpenGraphAction;
import com.facebook.model.OpenGraphObject;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

	/**
	 * Posts an Open Graph object and an action that references it, in a single batch request.
	 */
	class PostOpenGraph implements Runnable{
		private final String strTitle;
		private final String strImg;
		private final String strDescription;
		private final String strAction;
		/**
		 * Only "level", "booster" and "high_score" get special handling in the action callback;
		 * any other key still posts.
		 */
		private final String objectForKey;
		/**
		 * Object type given to OpenGraphObject.Factory.createForPost.
		 */
		private final String objectForPost;
		/**
		 * The caller's own list, kept by reference; it may be null, and run() clears it after
		 * reading.
		 */
		private final ArrayList taggedFriends;

		/**
		 * Only stores the arguments, and nothing is sent until run(). objectForPost comes first
		 * here, although it is the last string field declared.
		 */
		PostOpenGraph(String objectForPost, String strTitle, String strImg, String strDescription, String strAction, String objectForKey, ArrayList taggedFriends){
			this.objectForPost = objectForPost;
			this.strTitle = strTitle;
			this.strImg = strImg;
			this.strDescription = strDescription;
			this.strAction = strAction;
			this.objectForKey = objectForKey;
			this.taggedFriends = taggedFriends;
		}

		public void run()
		{
			RequestBatch requestBatch = new RequestBatch();

			//Build the Open Graph Object
			final OpenGraphObject myObject = OpenGraphObject.Factory.createForPost(objectForPost);
			myObject.setProperty("title", strTitle);
			myObject.setProperty("image", strImg);
			myObject.setProperty("url", "http://game.example/share");
			myObject.setProperty("description", strDescription);

                 
			// Create an Object
			final Request.Callback objectCallback = new Request.Callback() {
		        @Override
		        public void onCompleted(Response response) {
		        	
		        	FacebookRequestError graphError = response.getError();
		        	if (graphError != null) {
		        		Log.i("cocos2d-x debug info","Erro ao criar o Objeto OpenGraph");
                 		Log.i("cocos2d-x debug info",graphError.getErrorMessage());
						Crashlytics.log("Erro ao criar o Objeto OpenGraph");
						Crashlytics.log(graphError.getErrorMessage());
		        	}
		        	else {
		        		Log.i("cocos2d-x debug info","Object configurado com sucesso!");
		        		Crashlytics.log("Object configurado com sucesso!");
		        	}
		        }
			};
                 
			// Both requests are built against the session that is active when run() executes.
			Request objectRequest = Request.newPostOpenGraphObjectRequest(Session.getActiveSession(), myObject, objectCallback);
			// The action refers to the created object through this batch name. Renaming it breaks
			// the "{result=objectCreate:$.id}" reference.
			objectRequest.setBatchEntryName("objectCreate");
			// The object request must be added before the action, because the action depends on
			// the object's result.
			requestBatch.add(objectRequest);

			// Create an Action 
			final OpenGraphAction myAction = OpenGraphAction.Factory.createForPost(strAction);
			// objectForKey selects the action property and also decides which share button and
			// toast the callback uses.
			myAction.setProperty(objectForKey, "{result=objectCreate:$.id}");
			myAction.setExplicitlyShared(true);
			
			// With null, the action goes out without tags and nothing is cleared.
			if (taggedFriends != null){
				List<GraphObject> tags = new ArrayList<GraphObject>();
		        // Entries must be Strings, otherwise the cast fails with ClassCastException.
		        for (String userId : (ArrayList<String>) taggedFriends) {
		               // Each id becomes an object holding only "id", so ["11","22"] gives two tag
		               // objects in that order.
		               GraphObject user = GraphObject.Factory.create();
		               user.setProperty("id",userId);
		               tags.add(user);
		        }
		        // Empties the caller's list once the tags are built, so the same friends are not
		        // tagged again next time.
		        taggedFriends.clear();
		        UpbeatLog.uLog(tags.toString());
		        myAction.setTags(tags);			
			}
			
			// Checks the action's outcome in three steps: a text match for connection failure,
			// then the response's error object, then the returned id.
			final Request.Callback actionCallback = new Request.Callback() {
		        @Override
		        public void onCompleted(Response response) {
		    		// The whole response is logged before any check, so every outcome leaves a
		    		// breadcrumb.
		    		Log.i("cocos2d-x debug info","On Completed da Action valor do Response: " + response.toString());
					Crashlytics.log("On Completed da Action valor do Response: " + response.toString());
		    		
		    		// Failure is detected by matching text in the response's string form: a null
		    		// graph object, or the -1 status of a connection failure.
		    		if(response.toString().toLowerCase().contains("graphobject: null") ||
		    		   response.toString().toLowerCase().contains("error: {httpstatus: -1, errorcode: -1, errortype: null")){
		    			Log.e("cocos2d-x debug info", "Erro na criacao do Objeto ou falha na conexao com a internet.");
		    			Log.e("cocos2d-x debug info", "Nao foi possivel postar o openGraph");
		    			Log.e("cocos2d-x debug info", "O objeto eh nulo.");
		    			
		    			Crashlytics.log("Erro na criacao do Objeto ou falha na conexao com a internet.");
		    			Crashlytics.log("Nao foi possivel postar o openGraph");
		    			Crashlytics.log("O objeto eh nulo.");
		    			
		    			// Network-level failure path; the server-error path below resets the same
		    			// flags but shows no dialog.
		    			FacebookController.showCheckInternetDialog();		    			
		    			// Only "level" and "booster" have a pressed flag to reset. Other keys
		    			// leave all flags unchanged.
		    			if(objectForKey.equals("level")){
		    				CppCaller.setGameWinShareButtonPressed(false);
		    			}else if (objectForKey.equals("booster")){
		    				CppCaller.setUnlockedBoosterShareButtonPressed(false);
		    			}
		    		}else{
			    		
		                // Reached when the text match failed; a server-reported error is still
		                // possible and is handled through getError.
		                FacebookRequestError graphError = response.getError();
		                Log.i("cocos2d-x debug info","Pegou response: " + response.getRawResponse());
		                Crashlytics.log("Pegou response: " + response.getRawResponse());
		                
		                if(graphError != null) {
		                	if (objectForKey.equals("level")){
			    				CppCaller.setGameWinShareButtonPressed(false);
			    			}
			    			else if (objectForKey.equals("booster")){
			    				CppCaller.setUnlockedBoosterShareButtonPressed(false);
			    			}
		                    Log.i("cocos2d-x debug info","Erro na cria\ufffd\ufffdo da Action para postar Open Graph!");
                    		Log.i("cocos2d-x debug info","Erro: " + graphError.getErrorMessage());
                    		Log.i("cocos2d-x debug info","Erro Body: " + graphError.getRequestResultBody().toString());	                    		
                    		Log.i("cocos2d-x debug info","Response: " + response.getRawResponse());
                    		
                    		Crashlytics.log("Erro na cria\ufffd\ufffdo da Action para postar Open Graph!");
                    		Crashlytics.log("Erro: " + graphError.getErrorMessage());
                    		Crashlytics.log("Erro Body: " + graphError.getRequestResultBody().toString());	                    		
                    		Crashlytics.log("Response: " + response.getRawResponse());
		                }else{
		                     Log.i("cocos2d-x debug info","Entra no Else");
		                     Crashlytics.log("Entra no Else");
		                     // If the response has no "id", a JSONException skips both the success
		                     // toast and the leaderboard update.
		                     try {
                                 // Reading the returned id checks that the action was created
                                 response.getGraphObject().getInnerJSONObject().getString("id");
                               		// Reaching this line means getString found the id; its value
                               		// is not kept.
                               		Log.i("cocos2d-x debug info","Sucesso na cria\ufffd\ufffdo da Action!");
                               		Crashlytics.log("Sucesso na cria\ufffd\ufffdo da Action!");
                          	 	// "high_score" only shows a toast. Unknown keys show nothing but
                          	 	// still update the leaderboard.
                          	 	if(objectForKey.equals("level"))
                                 	Toast.makeText(FacebookController.thisActivity.getApplicationContext(), "Your score was successfully posted!", Toast.LENGTH_SHORT).show();
                          	 	else if	(objectForKey.equals("booster"))
                          	 		Toast.makeText(FacebookController.thisActivity.getApplicationContext(), "Your booster was successfully posted!", Toast.LENGTH_SHORT).show();
                          	 	else if	(objectForKey.equals("high_score"))
                          	 		Toast.makeText(FacebookController.thisActivity.getApplicationContext(), "Your brag was successfully posted!", Toast.LENGTH_SHORT).show();	
                          	 	//Updates the facebook leaderboard with the last unlocked level
                          	 	FacebookController.saveNewLevelOnFB(CppCaller.getLastUnlockedLevel());
                                             
                           } catch (JSONException e) {
                               // A response without an id is only logged, and the share-button
                               // flags are not reset on this path.
                               Log.i("cocos2d-x debug info","JSON error " + e.getMessage());
                               Log.i("cocos2d-x debug info","Exception na cria\ufffd\ufffdo da Action! " + e.getMessage());
                               Crashlytics.log("JSON error " + e.getMessage());
                               Crashlytics.log("Exception na cria\ufffd\ufffdo da Action! " + e.getMessage());
                           }
		                }
		                
		                
		    		}   	
        }
    };
  
   
    // Uses the same session as the object request; both callbacks run once the batch returns.
    final Request actionRequest = Request.newPostOpenGraphActionRequest(Session.getActiveSession(), myAction, actionCallback);
            
			// Added second so it follows the object request in the batch; executeAsync returns at
			// once.
			requestBatch.add(actionRequest);
			requestBatch.executeAsync();
		}
	}
