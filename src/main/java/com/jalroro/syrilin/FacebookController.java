/*
 * Connects the game's native side, reached through CppCaller, to the Facebook Android SDK. The
 * hosting activity forwards its lifecycle calls here, and the static methods log in, fetch the
 * player and friends, process incoming app requests, send lives and item requests, and post Open
 * Graph stories. All state is static and shared. loginAction records why a login began, so that
 * downloadPlayerInfo can resume that action once the me-request succeeds; permissionRequestAction
 * does the same for permission prompts, which are answered through the session status callback.
 * setActivity must run before onCreate and before any UI method, because thisActivity backs every
 * dialog, toast and runOnUiThread call. Network work runs as asynchronous Request batches whose
 * callbacks count replies in static counters.
 */
package com.jalroro.syrilin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestBatch;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.facebook.model.OpenGraphAction;
import com.facebook.model.OpenGraphObject;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so one set of login, request and dialog state serves the whole process.
 */
public class FacebookController
{
	private static final String TAG = "cocos2d-x debug info";
	
	//CTE onActivity Result States
	private static final int kOpenSession = 0;
	/**
	 * These codes name the action to resume once a login or permission prompt completes.
	 * loginAction is compared against kJustLogin through kLoginAndCallRequestLivesFriendPicker,
	 * while permissionRequestAction is only set to kPostOpenGraph or kUserFriends; 0 in either
	 * means nothing is pending.
	 */
	private static final int kJustLogin = 1;
	private static final int kLoginAndPost = 2;
	private static final int kLoginAndRequestLives = 3;
	private static final int kLoginAndPostLevelCompleted = 4;
	private static final int kLoginAndPostWinBooster = 5;
	private static final int kPostOpenGraph = 6;
	private static final int kLoginAndCallProcessIncomingUrl = 7;
	private static final int kLoginAndCallRequestLivesFriendPicker = 8;
	private static final int kUserFriends = 9;
    
    /**
     * Caps both the number of incoming requests stored per batch in processIncomingRequest and the
     * number of friend IDs placed in one ask-lives window by sendAskLivesRequest.
     */
    private static final int kMaxFriendRequest = 50;
    /**
     * Level numbers above this offset denote special levels, and publishOpenGraphLevelCompleted
     * subtracts it to get the special level's own number.
     */
    private static final int kSLAdd = 100000; // Fazer de acordo com o valor na CPP
	
	/**
	 * Read in onCreate from the restored state; when the key is absent, only a log line follows.
	 */
	private static final String PENDING_ACTION_BUNDLE_KEY = "com.jalroro.syrilin:PendingAction";
	private static final String kAppFacebookId = "YOUR_FACEBOOK_APP_ID";
    
    /**
     * The link and the image are reused by the share dialog, the feed dialog and the
     * level-completed and brag Open Graph objects.
     */
    private static final String kSmartUrl = "http://smarturl.it/SyriLin";
    private static final String kAppIconFB = "http://cdn.example/SyriLin/Images/Match3FacebookIcon.png";	
    
    /**
     * Cleared by sendAskLivesRequest; waitForYourFriendsMessage shows its toasts only while this
     * is true and askLivesPopUps is 0.
     */
    static boolean sendRequest = false;
    /**
     * Number of ask-lives dialogs opened by the last sendAskLivesRequest, from 0 to 5.
     */
    static int askLivesPopUps = 0;
    
    /**
     * Set just before a permission prompt, then read and reset to 0 in callback, which uses it to
     * decide what the prompt's answer resumes.
     */
    private static int permissionRequestAction = 0;
    /**
     * Holds "tryPostLevelCompleted" or "tryPostWinBooster" to choose which Open Graph post resumes
     * after a publish_actions grant; it is cleared to "" after a successful resume.
     */
    private static String methodToCallAfterAskPermission;
    
    /**
     * Arguments of a post that had to wait for a login or a publish permission. The try methods
     * store them, and the resume paths in callback and downloadPlayerInfo read them back.
     */
    static String boosterNameToPostStatic;
    static String imgPathToPostStatic;
    static int levelToPostStatic;
    static int scoreToPostStatic;
	
    /**
     * Set true only after the me-request succeeds, not when the session opens, so getIsLoggedIn
     * stays false while the player is still being fetched.
     */
    static boolean isLoggedIn = false;
    /**
     * Keeps its value after the follow-up runs, since only the kPostOpenGraph branch resets it.
     * Later checks in downloadFriendsInfo, the callback and showCheckInternetDialog therefore
     * still see the reason for the last login.
     */
    private static int loginAction = kOpenSession;
    /**
     * Parsed from the fetched user's ID, and set back to 0 when the session closes.
     */
    static long playerID = 0;
    static int playerLevel = 0;
	/**
	 * Set by setActivity. Every toast, dialog and runOnUiThread call here dereferences it, and
	 * only processIncomingURL checks it for null.
	 */
	static Activity thisActivity = null;
	
	/**
	 * Request IDs from a launch URL, held while a login runs; downloadPlayerInfo processes them
	 * under kLoginAndCallProcessIncomingUrl and then nulls each element.
	 */
	static String[] staticIcomingRequestsArray;
	
	/**
	 * Computed once in onCreate and read by postStatusUpdate to choose between the native share
	 * dialog and the feed fallback.
	 */
	private static boolean canPresentShareDialog;
	/**
	 * Null until onCreate runs. Only onDestroy checks it, so the other lifecycle forwards need
	 * onCreate to have run first.
	 */
	private static UiLifecycleHelper uiHelper = null;
	
	/**
	 * The last fetched user; getUserInformation and getUserTimeZone return their defaults while it
	 * is null.
	 */
	private static GraphUser meUser = null;
	
	/**
	 * Progress of one processIncomingRequest batch. counterRequest counts replies, indexRequest
	 * counts stored entries, and sentToSaveGame records whether the stored entries were already
	 * handed on. All three return to 0 or false when the batch's last reply arrives.
	 */
	static int indexRequest = 0;
	static int counterRequest = 0;
	static boolean sentToSaveGame = false;
	/**
	 * Used only by compareUserLoggedIn. The counter tracks replies in the current batch, and the
	 * flag turns false when any reply reports an unsupported get.
	 */
	static int countRequestsTest = 0;
	static boolean isReqForCurrentUser = true;
	
	/**
	 * Queue of friend IDs filled by addIDToAskLivesRequest and drained in chunks by
	 * sendAskLivesRequest.
	 */
	static ArrayList<String> askLivesIDs = new ArrayList<String>();
	
	static ArrayList<String> sendItemsIds = new ArrayList<String>();
	
	/**
	 * Filled by addToTaggedList and passed as the tag list by sendBrag.
	 */
	static ArrayList<String> taggedFriendsIds = new ArrayList<String>();
	
	/**
	 * The loading dialog. Null means none is showing, which lets showLoading avoid a second dialog
	 * and lets removeLoading be called repeatedly.
	 */
	static ProgressDialog progress = null;
	
	/**
	 * Registered by login, by onCreate through uiHelper and by rerequestUserFriendsPermission, so
	 * it receives every session status change. It first runs the general state handling, then
	 * resumes whatever permissionRequestAction says a prompt was for.
	 */
	private static Session.StatusCallback callback = new Session.StatusCallback()
   	{
   		@Override
   		public void call(Session session, SessionState state, Exception exception)
		{
			Log.i(TAG, "StatusCallback");
			Crashlytics.log("StatusCallback");			
			// Runs on every call, so an opened state after a permission prompt starts another
			// player fetch; downloadPlayerInfo skips the setup once isLoggedIn is already true.
			onSessionStateChange(session, state, exception);
		
			if(permissionRequestAction == kPostOpenGraph)
			{
				Log.i(TAG, "Pedido de permiss\ufffdo para Post de Open Graph...");
				
				Log.i(TAG, "Resultado do pedido de permiss\ufffdo de post!");
	    		Log.i(TAG, "Session Permissions granted: " + session.getPermissions());
	    		
	    		Crashlytics.log("Pedido de permiss\ufffdo para Post de Open Graph...");
				
				Crashlytics.log("Resultado do pedido de permiss\ufffdo de post!");
				Crashlytics.log("Session Permissions granted: " + session.getPermissions());				
				
	    		// Reset before branching, so later status calls do not run this branch again.
	    		permissionRequestAction = 0;

	    		// The prompt's result is read from the session's granted list. If publish_actions
	    		// is absent, the share button that started the prompt is released instead.
	    		if(session.getPermissions().contains("publish_actions"))
	    		{
	    			if(methodToCallAfterAskPermission.equals("tryPostLevelCompleted"))
					{
						publishOpenGraphLevelCompleted(levelToPostStatic, scoreToPostStatic);
					}
					else if(methodToCallAfterAskPermission.equals("tryPostWinBooster"))
					{
						publishOpenGraphWinBooster(boosterNameToPostStatic, imgPathToPostStatic);
					}
	    			// Cleared only after a successful post, so a later grant does not repeat it.
	    			methodToCallAfterAskPermission = "";
	    		}
	    		else
				{
					Log.i(TAG, "Publish_Actions negada!");
					Log.i(TAG, "Session Permissions granted: " + session.getPermissions());
					
					Crashlytics.log("Publish_Actions negada!");
					Crashlytics.log("Session Permissions granted: " + session.getPermissions());
	    			if(methodToCallAfterAskPermission.equals("tryPostLevelCompleted"))
					{	// Cancela o botao do Gamewin
	    				CppCaller.setGameWinShareButtonPressed(false);
	    			}
	    			else if(methodToCallAfterAskPermission.equals("tryPostWinBooster"))
					{	// Cancela o botao do Booster unlocked
	    				CppCaller.setUnlockedBoosterShareButtonPressed(false);
	    			}
				}
			}
			else if(permissionRequestAction == kUserFriends)
			{
				Log.d(TAG, "(Rerequest) Sem erros");
				Crashlytics.log("(Rerequest) Sem erros");
				
				// Reset first, so only this status call resumes the friends flow.
				permissionRequestAction = 0;
				
				// With the permission, the friend picker opens (only for a lives login with the
				// native picker off) and the friend list downloads. Without it, the custom picker
				// gets a toast, while the default flow still opens the picker.
				if(isHavePermission("user_friends"))
				{
					if(loginAction == kLoginAndRequestLives && !CppCaller.getIsCustomFriendPickerOn())
					{
						Log.d(TAG, "Chamando o openUIFacebookToRequestLivesFriendPicker do rerequest");
						Crashlytics.log("Chamando o openUIFacebookToRequestLivesFriendPicker do rerequest");
						
						openUIFacebookToRequestLivesFriendPicker();
					}
	                
	                downloadFriendsInfo();
				}
				else
				{
	                if(CppCaller.getIsCustomFriendPickerOn())
	                {
	                	Toast.makeText(thisActivity, "To ask lives to your friends, please provide the friend list permission on facebook.", Toast.LENGTH_LONG).show();
	                }
	                else if(loginAction == kLoginAndRequestLives)
	            	{
	                	openUIFacebookToRequestLivesFriendPicker();
	            	}
				}
			}
   		}
   	};

    /**
     * Receives results of share dialogs that were tracked through uiHelper and forwarded by
     * onActivityResult; results are only logged.
     */
    private static FacebookDialog.Callback dialogCallback = new FacebookDialog.Callback()
    {
        @Override
        public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data)
        {
            Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
            Crashlytics.log(String.format("Error: %s", error.toString()));
        }

        @Override
        public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data)
        {
            Log.d("HelloFacebook", "Success!");
            Crashlytics.log("Success!");
        }
    };
   	
	/**
	 * ****************************************************************************************** ACTIVITY METHODS ******************************************************************************************
	 */
    static String tempTAG = "SendLives";
	
   /**
    * Needs setActivity first, because both the helper and the share-dialog check use thisActivity.
    * The helper is given callback so that session changes reach it.
    */
   public static void onCreate(Bundle savedInstanceState)
   {
   	 Log.d(TAG, "[FacebookController] On Create");
   	 Crashlytics.log("[FacebookController] On Create");
   	
     uiHelper = new UiLifecycleHelper(thisActivity, callback);
     uiHelper.onCreate(savedInstanceState); 
     
     canPresentShareDialog = FacebookDialog.canPresentShareDialog(thisActivity, FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
        
     // The restored bundle is only inspected for the pending-action key, and a missing key is
     // logged.
     if (savedInstanceState != null)
     {
         String name = savedInstanceState.getString(PENDING_ACTION_BUNDLE_KEY);
         if(name == null)
         {
         	Log.d(TAG, "Pending Action Name = NULL");
         	Crashlytics.log("Pending Action Name = NULL");
         }
     }
   }
   
   /**
    * Only logs when an active, unclosed session exists; the state handling itself stays with the
    * helper's onResume.
    */
   public static void onResume()
   {
   	Log.i(TAG, "On Resume");
   	Crashlytics.log("On Resume");
   	
   	if(Session.getActiveSession() != null && !Session.getActiveSession().isClosed())
	{
		Log.i(TAG, "Antes do Refresh Permissions");
		Crashlytics.log("Antes do Refresh Permissions");
	}
	
	uiHelper.onResume();
   }
   
   public static void onActivityCreated(Bundle savedInstanceState)
   {
       Log.i(TAG, "On Activity Created");
       Crashlytics.log("On Activity Created");
       
       // Incoming request URLs are checked here only when the web service is off.
       if(!CppCaller.isWebServiceOn())
    	   processIncomingURL();
   }
   
   /**
    * Forwarding is required so that login and permission activities, and tracked share dialogs,
    * deliver their results to callback and dialogCallback.
    */
   public static void onActivityResult(int requestCode, int resultCode, Intent data)
   {      
       if(data != null && data.getDataString() != null)
       {
       	Log.i(TAG, "onActivityResult Data: " + data.getDataString());
       	Crashlytics.log("onActivityResult Data: " + data.getDataString());
       }
       
       uiHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);
   }
   
   public static void onPause()
   {
   	uiHelper.onPause();
   }
   
   public static void onDestroy()
   {
       if (uiHelper != null)
       {
           uiHelper.onDestroy();
       }
   }
   
   public static void onSaveInstanceState(Bundle outState)
   {
   	uiHelper.onSaveInstanceState(outState);
   }
   
   /**
    * Must be called before onCreate and before any method that shows UI.
    */
   public static void setActivity(Activity activity)
   {
   	thisActivity = activity;
   }
   
   /**
    * ****************************************************************************************** SOCIAL SESSION METHODS ******************************************************************************************
    */
   
   public static void justLogin()
   {
   	Log.i(TAG, "Just Login");
   	Crashlytics.log("Just Login");
   	
   	// Logs heap figures in bytes before the login starts.
   	UpbeatLog.uLog("VM Heap Size" + Runtime.getRuntime().totalMemory());
	UpbeatLog.uLog("Allocated VM Memory" + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()));
	UpbeatLog.uLog("VM Heap Size Limit" + Runtime.getRuntime().maxMemory());
	UpbeatLog.uLog("Native Allocated Memory" + Debug.getNativeHeapAllocatedSize());
   	
   	// kJustLogin makes downloadPlayerInfo finish with the logged-in toast.
   	loginAction = kJustLogin;
   	login();
   }
   
   /**
    * Opens or reuses the active session with read permissions only, allowing the login UI, and the
    * result arrives in callback. Callers set loginAction before calling, because this method
    * leaves it unchanged.
    */
   public static void login()
   {
   	Log.i(TAG, "Login");
   	Crashlytics.log("Login");
   	
   	Session.openActiveSession(thisActivity, true, Arrays.asList("public_profile", "user_friends", "email", "user_birthday"), callback);
   }
   
	/**
	 * Only two outcomes matter. An opened state fetches the player, which completes the login. A
	 * closed state clears the login and resets the native buttons so none stays pressed. Other
	 * states are only logged.
	 */
	private static void onSessionStateChange(Session session, SessionState state, Exception exception)
	{
		Log.i(TAG, "onSessionStateChange");
		Log.i(TAG, "State: " + state);
		Log.i(TAG, "Exception: " + exception);
		
		Crashlytics.log("onSessionStateChange");
		Crashlytics.log("State: " + state);
		Crashlytics.log("Exception: " + exception);
		
		if(state.isOpened())
		{
			Log.d(TAG, "Logged in...");
			Crashlytics.log("Logged in...");
			
			downloadPlayerInfo(session);
		}
		else if(state.isClosed()) // Erro no Login -> Cai aqui!
		{
			Log.d(TAG, "Logged out...");
			Crashlytics.log("Logged out...");
			
			isLoggedIn = false;
			playerID = 0;
			
			/* Mostra a mensagem de Erro de acordo com a Exception que ocorreu */
			if(state == SessionState.CLOSED_LOGIN_FAILED && exception != null)
			{				
				if(exception.toString().equals("com.facebook.FacebookOperationCanceledException: net::ERR_NAME_NOT_RESOLVED"))
				{
					Toast.makeText(thisActivity.getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
				}
				else if(exception.toString().equals("com.facebook.FacebookOperationCanceledException: net::ERR_ADDRESS_UNREACHABLE"))
				{
					Toast.makeText(thisActivity.getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
				}
			}
			
			// Reset in every closed case, because a login started from any of these buttons has
			// ended.
			CppCaller.reactiveAskForLivesButtons();
			CppCaller.reactiveFacebookButtons();
			CppCaller.setGameWinShareButtonPressed(false);
			CppCaller.setUnlockedBoosterShareButtonPressed(false);
		}
	}
	
	/**
	 * Reads request_ids from the data URI of the activity's launch intent, a comma-separated list
	 * such as "11,22" that splits into ["11","22"]. When logged in, it checks that the IDs belong
	 * to this user. When logged out, it stores them and logs in, and downloadPlayerInfo processes
	 * them afterwards.
	 */
	public static void processIncomingURL()
	{
		Log.i(TAG, "processIncomingURL");
		Crashlytics.log("Process Incoming URL");
		
		Log.e(TAG, "Pode processar as novas requests!");
		
		Crashlytics.log("Pode processar as novas requests!");
		
		if(FacebookController.thisActivity == null)
		{
			Log.e(TAG, "thisActivity da facebookController nulo");
			Crashlytics.log("thisActivity da facebookController nulo");
		}
		else
		{
			Uri intentUri = thisActivity.getIntent().getData();
			
			if(intentUri != null)
			{
				Log.i(TAG, "Intent Uri Existe");
				Crashlytics.log("Intent Uri Existe");
				
				Log.i(TAG, "Incoming URL: " + intentUri);
				Crashlytics.log("Incoming URL: " + intentUri);
				
				String[] array = null;
				String requestIdParam = intentUri.getQueryParameter("request_ids");
	            if (requestIdParam != null)
	            {
	                array = requestIdParam.split(",");
	                
	                if(getIsLoggedIn())
	            	{
	            		// Both must hold: the flag set by the me-request and an opened active
	            		// session.
	            		if(Session.getActiveSession().isOpened() && array.length > 0)
	            		{
	            			compareUserLoggedIn(array);
	            		}
	            	}
	                else
	                {
	                    // Guarda o array e chama o login
	                    staticIcomingRequestsArray = array;
	                    
	                    loginAction = kLoginAndCallProcessIncomingUrl;
	                    login();
	                }
	            }
	            
			}// Fim do if que verifica se a intentUri existe
			else
			{
				Log.i(TAG, "Intent Uri NAO Existe");
				Crashlytics.log("Intent Uri NAO Existe");
			}
		}
	}
	
	/**
	 * Sends a GET for every request ID in one batch and waits for all replies. If any reply's
	 * error says the get is unsupported, the IDs are treated as meant for another user and
	 * dropped; otherwise processIncomingRequest handles them. For ["11","22"], the decision is
	 * made when the second reply arrives.
	 */
	private static void compareUserLoggedIn(final String[] arrayIds)
	{
		Log.i(TAG, "compareUserLoggedIn");
		Crashlytics.log("compareUserLoggedIn");
		
		RequestBatch batch = new RequestBatch();
		
		for(String strReq: arrayIds)
		{
			Log.i(TAG, "Adicionando: " + strReq);
			Crashlytics.log("Adicionando: " + strReq);
			
			Request request = new Request(Session.getActiveSession(), strReq, null, HttpMethod.GET, new Request.Callback()
			{
				@Override
				public void onCompleted(Response response)
				{
					GraphObject allData = response.getGraphObject();
					FacebookRequestError error = response.getError();
					
					Log.i(TAG, "onCompleted");
					
					Crashlytics.log("onCompleted");
					
					if(error != null)
					{
						Log.i(TAG, "Entra no Error!");
						Crashlytics.log("Entra no Error!");
						
						Crashlytics.log("All Data: " + allData);
						Crashlytics.log("Tipo do error: " + error.getErrorType());
						Crashlytics.log("Codigo do error: " + error.getErrorCode());
						Crashlytics.log("Descricao do error: " + error.getErrorMessage());
						
						Crashlytics.log("All Data: " + allData);
						Crashlytics.log("Tipo do error: " + error.getErrorType());
						Crashlytics.log("Codigo do error: " + error.getErrorCode());
						Crashlytics.log("Descricao do error: " + error.getErrorMessage());
						
						// Only this error text marks a request the current user cannot read; other
						// errors leave the decision unchanged.
						if(error.getErrorMessage().contains("Unsupported get request."))
						{
							isReqForCurrentUser = false;
						}
					}
					else
					{
						Log.i(TAG, "Nao ocorreu error!");
					}
					
					countRequestsTest++;
					
					// The decision waits for the last reply. The counter is then reset so the next
					// batch starts from 0.
					if(countRequestsTest == arrayIds.length)
					{
						countRequestsTest = 0;
						
						if(isReqForCurrentUser)
						{
							Log.i(TAG, "Request para usuario logado!");
							Crashlytics.log("Request para usuario logado!");
							
							processIncomingRequest(arrayIds);
						}
						else
						{
							Log.i(TAG, "Request para OUTRO usuario!");
							Crashlytics.log("Request para OUTRO usuario!");
							// Restored here because only the false case changed it.
							isReqForCurrentUser = true;
						}
					}
				}
			});
				
			batch.add(request);
		}
		
		batch.executeAsync();
	}
	
	/**
	 * Fetches every incoming request in one batch and stores up to kMaxFriendRequest of them as
	 * FBFriendRequest entries. It then hands them to the native side with processRequestIds and
	 * deletes them on the server with deleteRequest. The hand-off happens once per batch, either
	 * when all 50 slots are full or at the last reply, as tracked by sentToSaveGame.
	 */
	private static void processIncomingRequest(final String[] requestIds)
	{
		Log.i(TAG, "processIncomingRequest");
		Crashlytics.log("processIncomingRequest");
		
		// Shows the wait dialog, but only while the native side reports the world map.
		showLoading();
		
		// Vai guardar todos os dados das requests
		final FBFriendRequest[] requests = new FBFriendRequest[kMaxFriendRequest];
		// Vai guardar as requests que devem ser deletadas
		final List<String> requestsToDeleted = new ArrayList<String>();
		
		Log.d("Requests", "Depois da inicializacao: Request to be deleted isEmpty: " + requestsToDeleted.isEmpty() + " requestsToDeleted size: " + requestsToDeleted.size());
		Crashlytics.log("Depois da inicializacao: Request to be deleted isEmpty: " + requestsToDeleted.isEmpty() + " requestsToDeleted size: " + requestsToDeleted.size());
		
		//Criando uma request para cada uma da lista de request
		RequestBatch requestBatch = new RequestBatch();
		
		for (int i = 0; i < requestIds.length; i++)
		{ 
			Request request = new Request(Session.getActiveSession(), requestIds[i], null, HttpMethod.GET, new Request.Callback()
	        {
				public void onCompleted(Response response)
				{
					/* Armazena todos os dados referente ao request */
					GraphObject allData = response.getGraphObject(); 
					FacebookRequestError error = response.getError();
					
					// Counts every reply, with or without data, so that the last one can be
					// detected.
					counterRequest++;
					
					if(allData != null)
					{
						// Only replies carrying a data field are game requests; others take no
						// slot.
						if(allData.getProperty("data") != null)
						{
							try
							{
								//REQUEST ESCOLHIDA PELO USUARIO -> Entao aqui a variavel indexRequest eh incrementada
								if(indexRequest < kMaxFriendRequest)
								{
									//Recebe o Request ID a ser deletado
									String requestID = ((String)allData.getProperty("id"));
									// Queued before the fields are parsed, so a request whose
									// fields fail to parse is still deleted with the batch.
									requestsToDeleted.add(requestID);
									requests[indexRequest] = new FBFriendRequest();
									
									/* Recebe o id do sender da request */
									JSONObject from = (JSONObject)allData.getProperty("from");
									requests[indexRequest].senderFacebookId = from.getString("id");
									
									// Recebe a data da request reduzida -> Retira os "T", "-" e ":"
									String requestDate = ((String)allData.getProperty("created_time")).substring(0, 19).replaceAll("T", "").replaceAll("-", "").replaceAll(":", "");
									requests[indexRequest].requestDate = requestDate;
									
									/* Pega os valores do data para regular o tipo do item enviado */
									JSONObject reqData = new JSONObject((String)allData.getProperty("data"));
									
									// The data field is itself a JSON string, holding the action
									// name and the item ID the friend sent.
									String requestType = reqData.getString("action");
									requests[indexRequest].requestType = requestType;
									
									int itemId = reqData.getInt("idItemFK");
									requests[indexRequest].itemId = itemId;
									
									Log.i("Requests", "----------------------");
									Log.i("Requests", "Friend ID: " + requests[indexRequest].senderFacebookId);
									Log.i("Requests", "Item Id: " + requests[indexRequest].itemId);
									Log.i("Requests", "Friend Request Date: " + requests[indexRequest].requestDate);
									Log.i("Requests", "Friend Request Type: " + requests[indexRequest].requestType);
								}
								
								// While replies remain and the cap is not reached, nothing is sent
								// yet. indexRequest only reaches 50 after the 50th entry is
								// stored, so the cap is seen on a later reply with data, and
								// entries 0 to 49 go out with quantity 49.
								if( (counterRequest != requestIds.length) || (indexRequest == kMaxFriendRequest))
								{
									if((indexRequest == kMaxFriendRequest) && !sentToSaveGame)
									{
										//Enviado para SaveGame
										sentToSaveGame = true;
										//Atinge o limite maximo de requests
										processRequestIds(requests, indexRequest - 1);
										deleteRequest(requestsToDeleted);
									}
								}
								else if(!sentToSaveGame)
								{
									//Ultima resposta, antes do limite de requests
									sentToSaveGame = true;
									// indexRequest is still the slot just filled, because the
									// increment comes afterwards, so it is already the last index;
									// with three stored entries it is 2.
									processRequestIds(requests, indexRequest);
									deleteRequest(requestsToDeleted);
								}
							}
							catch (JSONException e)
							{
								Log.e(TAG, "Erro ao processar uma request: " + e.getMessage());
								Crashlytics.log("Erro ao processar uma request: " + e.getMessage());
								e.printStackTrace();
							}
							// Advances after every reply with data, including one whose parsing
							// failed.
							indexRequest++;
						}
						else if(error != null)
						{
							Log.e(TAG, "Erro na resposta do Request: Request inexistente no facebook!");
							Crashlytics.log("Erro na resposta do Request: Request inexistente no facebook!");
						}
					}
					else
					{
						Log.i(TAG, "Nao eh pra esse usuario!");
						
						Crashlytics.log("Nao eh pra esse usuario!");
					}
					
					// Every counter is reset when the last reply arrives, whether or not it
					// carried data. This lets the next batch start from zero. A last reply
					// without data first sends the requests that are stored and not yet sent.
					if(counterRequest == requestIds.length)
					{
						// After the increment, indexRequest is a count, so indexRequest - 1 is the
						// last index; three stored entries give indexRequest 3 and quantity 2.
						if(!sentToSaveGame && indexRequest > 0)
						{
							processRequestIds(requests, indexRequest - 1);
							deleteRequest(requestsToDeleted);
						}
						
						counterRequest = 0;
						indexRequest = 0;
						sentToSaveGame = false;
						
						Log.d("Delete Requests", "Antes do Clear: Request to be deleted isEmpty: " + requestsToDeleted.isEmpty() + " requestsToDeleted size: " + requestsToDeleted.size());
						Crashlytics.log("Antes do Clear: Request to be deleted isEmpty: " + requestsToDeleted.isEmpty() + " requestsToDeleted size: " + requestsToDeleted.size());
						
						// The same list is shared by every callback of this batch. It is emptied
						// only after deleteRequest has built its DELETE requests from it.
						requestsToDeleted.clear();
						
						Log.d("Delete Requests", "Depois do Clear: Request to be deleted isEmpty: " + requestsToDeleted.isEmpty() + " requestsToDeleted size: " + requestsToDeleted.size());
						Crashlytics.log("Depois do Clear: Request to be deleted isEmpty: " + requestsToDeleted.isEmpty() + " requestsToDeleted size: " + requestsToDeleted.size());
					}
	            }
			});
			
			requestBatch.add(request);
		}
		
		requestBatch.executeAsync();
	}
	
	/**
	 * Copies the first quantity + 1 stored entries into four parallel arrays for the native
	 * insertNewRequests, which receives quantity itself, the last index, rather than the count.
	 * Every slot up to quantity must be filled, because each one is dereferenced.
	 */
	private static void processRequestIds(FBFriendRequest[] FBRequests, int quantity)
	{
		Log.i("Requests", "Agora eh so mandar para a SaveGame e deletar as requests processadas");
		Crashlytics.log("Agora eh so mandar para a SaveGame e deletar as requests processadas");
		
		// quantity eh o indice da ultima request, por isso o + 1
		String[] friendsIDs = new String[quantity + 1];
		int[] itemIds = new int[quantity + 1];
		String[] requestTypes = new String[quantity + 1];
		String[] requestDates = new String[quantity + 1];
		
		for(int index = 0; index < quantity + 1 ; index++)
		{
			Log.i(TAG, "Index: " + index);
			friendsIDs[index] = FBRequests[index].senderFacebookId;
			itemIds[index] = FBRequests[index].itemId;
			Log.i(TAG, "FbRequest: " + FBRequests[index].itemId);
			Log.i(TAG, "ItemIds: " + itemIds[index]);
			requestTypes[index] = FBRequests[index].requestType;
			requestDates[index] = FBRequests[index].requestDate;
		}
		
		Log.d(TAG, "Antes de chamar o Insert New Requests");
		Crashlytics.log("Antes de chamar o Insert New Requests");
		
		CppCaller.insertNewRequests(playerID, quantity, friendsIDs, itemIds, requestTypes, requestDates);
	}
	
	/**
	 * Runs on the UI thread. A dialog is created only when none exists and the native side reports
	 * the world map; elsewhere nothing is shown.
	 */
	public static void showLoading()
	{
		thisActivity.runOnUiThread(new Runnable() 
        {
			public void run() 
			{
				if(progress == null && CppCaller.inWorldMap())
				{
					progress = new ProgressDialog(FacebookController.thisActivity);
					progress.setTitle("Please Wait");
					progress.setMessage("Processing Facebook requests...");
					progress.show();
				}
			}
        });
	}
	
	/**
	 * Dismisses and forgets the dialog; a call with no dialog showing does nothing.
	 */
	public static void removeLoading()
	{
		if(progress != null)
		{
			progress.dismiss();
			progress = null;
		}
	}
	
	/**
	 * Sends one DELETE per ID in a single batch, and the replies are ignored.
	 */
	private static void deleteRequest(List<String> requestsToDeleted)
	{
		Log.i(TAG, "deleteRequest");
		
		Crashlytics.log("deleteRequest");
		
		RequestBatch requestBatch = new RequestBatch();
		
		for(String requestToDelete : requestsToDeleted)
		{
			Log.i("Delete Request", "Request to delete: " + requestToDelete);
			
			Crashlytics.log("Request to delete: " + requestToDelete);
			
			Request request = new Request(Session.getActiveSession(), requestToDelete, null, HttpMethod.DELETE, new Request.Callback()
			{
				public void onCompleted(Response response)
				{
					/* Apenas parte deletar */
				}
			});
			
			requestBatch.add(request);
		}
		
		requestBatch.executeAsync();
	}

	/**
	 * ****************************************************************************************** Private Low Level Facebook METHODS ******************************************************************************************
	 */

	private static void downloadPlayerInfo(final Session session)
	{
		// Fetches the signed-in user, and this reply, not the session opening, completes a login.
		// On success it records the player, informs the native side, loads requests, level and
		// friends, resumes the action loginAction names, and finally calls loginCallBack.
		Request.newMeRequest(session, new Request.GraphUserCallback()
		{
			@Override
			public void onCompleted(GraphUser user, Response response)
			{
				FacebookRequestError error = response.getError();

				// An error means the login failed. The toast and the button reset are skipped for
				// a kOpenSession start, which shows nothing.
				if(error != null) // OCORREU UM ERRO INDEPENDENTE DO LOGIN FEITO
				{
					Log.d(TAG, "Erro no Fetch User Details");
					Crashlytics.log("Erro no Fetch User Details");
					
					isLoggedIn = false;
					
					if(loginAction !=  kOpenSession)
					{
						Toast.makeText(thisActivity.getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
						
						// Caso nao consiga fazer o createRequest... volta o botao para o "INVITE FRIENDS, ASK FOR LIVES"
						setInviteButtonPressedFalse();
					}
				}
				else if(session == Session.getActiveSession())
				{
					// Caso de Sucesso no Login
					UpbeatLog.uLog(TAG + "Sucesso no Download Player Info");
					
					// Replies for a session that is no longer active are dropped. The isLoggedIn
					// check stops a second status call, such as one after a permission prompt,
					// from repeating the whole setup.
					if(!getIsLoggedIn())
					{
						meUser = user;
						playerID = Long.parseLong(user.getId());
						isLoggedIn = true;
						
						CppCaller.saveFacebookInfo();
						
						/* Verifica se eh do mesmo Facebook abaixo */
						boolean canShare = true;
	            		
						// Sharing is blocked when the saved ID is neither "default" nor this
						// player's ID; canShare gates only the post branches below.
						if(!CppCaller.getLastFacebookID().equals("default") && !CppCaller.getLastFacebookID().equals(String.valueOf(playerID)))
	            		{
	            			canShare = false;
	            		}
		            	
	            		showLoading();
	            		
		    			UpbeatLog.uLog("Logou no Facebook!");
		    			UpbeatLog.uLog("User Id: " + user.getId());
		    			UpbeatLog.uLog("User Name: " + user.getName());
		    			
		    			CppCaller.setPlayer(user.getId(), user.getFirstName(), user.getLastName());
		    			
		    			Log.e(TAG, "ID baixado do Face: " + playerID);
		    			
		    			// Carrega as requests e o level do Player
		    			CppCaller.loadFBRequests(playerID);
		    			loadPlayerLevel();
						
						// Avisa a CPP que o usuario logou
		    			if(CppCaller.isWebServiceOn())
		    			{
		    				CppCaller.userLoggedIn(user.getId());
		    			}
		    			
						// Friends are fetched only with user_friends. Without it, a login that
						// came from a button asks for the permission again, and callback resumes
						// once the prompt is answered.
						if(isHavePermission("user_friends"))
						{
			            	if(loginAction == kLoginAndRequestLives && !CppCaller.getIsCustomFriendPickerOn())
			            	{
			            		openUIFacebookToRequestLivesFriendPicker();
			            	}
			            	
			            	downloadFriendsInfo();
						}
						else
				    	{
				    		if(loginAction != kOpenSession)
				    		{
								rerequestUserFriendsPermission();
				    		}
				    	}
						
			    		/* Verifica o loginAction -> Para caso ele precise fazer alguma coisa alem de logar */
			    		UpbeatLog.uLog("Valor do loginAction: " + loginAction);
			    		
			    		// Only one follow-up runs. The first three run for any account, while the
			    		// post branches and processIncomingURL require canShare.
			    		if(loginAction == kJustLogin)
			    		{	// Neste caso le pelo botao de Login ou em uma window que pede o login.
			    			showLoginSucessToast();
			    		}
			    		else if(loginAction == kLoginAndCallProcessIncomingUrl)
			    		{	// Neste caso usuario abriu o jogo por causa de uma request!
			    			processIncomingRequest(staticIcomingRequestsArray);
			    			
			    			/* Limpa o array */
			    			for(int i = 0; i < staticIcomingRequestsArray.length; i++)
			    			{
			    				Log.i(TAG, "Limpando array Statico!");
			    				// The elements are nulled but the array is kept, so the field
			    				// still holds an array of the same length.
			    				staticIcomingRequestsArray[i] = null;
			    			}
			    		}
			    		else if(loginAction == kLoginAndCallRequestLivesFriendPicker)
			    		{	// Neste caso o botao Ask For Lives foi clicado
			    			openUIFacebookToRequestLivesFriendPicker();
			    		}
			    		else if(canShare)
			    		{//Posta apenas se for o mesmo Facebook. Vale para todos os Posts abaixo
				    		if(loginAction == kLoginAndPost)
				    		{	// Veio de um post de score
				    			postScore();
				    		}
				    		else if(loginAction == kLoginAndPostLevelCompleted)
				    		{
				    			Log.d(TAG, "Entra no IF kLoginAndPostLevelCompleted");
				    			Crashlytics.log("Entra no IF kLoginAndPostLevelCompleted");
				    			
				    			tryPostLevelCompleted(levelToPostStatic, scoreToPostStatic);
				    		}
				    		else if(loginAction == kLoginAndPostWinBooster)
				    		{
				    			Log.d(TAG, "Entra no IF kLoginAndPostWinBooster");
				    			Crashlytics.log("Entra no IF kLoginAndPostWinBooster");
				    			
				    			tryPostWinBooster(boosterNameToPostStatic, imgPathToPostStatic);
				    		}
				    		else if(loginAction == kPostOpenGraph)
				    		{
				    			Log.i(TAG, "Pedido de permiss\ufffdo para Post de Open Graph...");
								
								Log.i(TAG, "Resultado do pedido de permiss\ufffdo de post!");
					    		Log.i(TAG, "Session Permissions granted: " + session.getPermissions());
					    		
					    		Crashlytics.log("Pedido de permiss\ufffdo para Post de Open Graph...");
								
								Crashlytics.log("Resultado do pedido de permiss\ufffdo de post!");
								Crashlytics.log("Session Permissions granted: " + session.getPermissions());				
								
								// Reset so that this resumed post runs only once; the branch
								// repeats the kPostOpenGraph handling in callback.
								loginAction = kOpenSession;
					    		
					    		if(session.getPermissions().contains("publish_actions"))
					    		{
					    			if(methodToCallAfterAskPermission.equals("tryPostLevelCompleted"))
									{
										publishOpenGraphLevelCompleted(levelToPostStatic, scoreToPostStatic);
									}
									else if(methodToCallAfterAskPermission.equals("tryPostWinBooster"))
									{
										publishOpenGraphWinBooster(boosterNameToPostStatic, imgPathToPostStatic);
									}
					    			methodToCallAfterAskPermission = "";
					    		}
					    		else
								{
									Log.i(TAG, "Publish_Actions negada!");
									Log.i(TAG, "Session Permissions granted: " + session.getPermissions());
									
									Crashlytics.log("Publish_Actions negada!");
									Crashlytics.log("Session Permissions granted: " + session.getPermissions());
					    			if(methodToCallAfterAskPermission.equals("tryPostLevelCompleted"))
									{	// Cancela o botao do Gamewin
					    				CppCaller.setGameWinShareButtonPressed(false);
					    			}
					    			else if(methodToCallAfterAskPermission.equals("tryPostWinBooster"))
									{	// Cancela o botao do Booster unlocked
					    				CppCaller.setUnlockedBoosterShareButtonPressed(false);
					    			}
								}
				    		}
				    		else if(loginAction == kOpenSession)
				    		{
				    			// For a plain session open, a pending launch URL is processed
				    			// here, now that the user is known.
				    			processIncomingURL();
				    		}
			    		}// Fim do else Pode Postar
			    		
			    		// Runs after the follow-up has started, whether or not canShare allowed a
			    		// post.
			    		CppCaller.loginCallBack();
					}
					else
					{
						UpbeatLog.uLog(TAG + "Player já está logado");
					}
				}
			}
		}).executeAsync();
	}
	

	/**
	 * Returns the named property of the fetched user as text, or "" when no user is loaded or the
	 * property is absent.
	 */
	public static String getUserInformation(String information)
	{
		if(meUser != null)
		{
			Object info = meUser.getProperty(information);

			if(info != null)
			{
				return info.toString();
			}
			else
			{
				return "";
			}
		}
		
		return "";
	}
	
	public static int getUserTimeZone()
	{
		// Returns 0 when no user or no time zone is loaded. A zone such as 5.5 gives its whole hours.
		int timezone = 0;
		
		if(meUser != null && meUser.getProperty("timezone") != null)
		{
			// The int cast truncates toward zero, so -3.5 gives -3.
			timezone = (int) Double.parseDouble(meUser.getProperty("timezone").toString());
		}
		
		return timezone;
	}
	
	/**
	 * Sets permissionRequestAction before asking, so callback knows the answer is for
	 * user_friends; an active session must exist.
	 */
	public static void rerequestUserFriendsPermission()
	{	// Pega a user_friend permission
		Log.d(TAG, "Rerequest User Friends Permission");
		
		Crashlytics.log("Rerequest User Friends Permission");
		
		permissionRequestAction = kUserFriends;
    	
    	Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(thisActivity, "user_friends");
    	newPermissionsRequest.setCallback(callback);
    	Session.getActiveSession().requestNewReadPermissions(newPermissionsRequest);
	}

	/**
	 * Fetches the friend list limited to id, first_name and last_name and passes each friend to
	 * the native addFriend. It then either signals completion to the native side (web service on)
	 * or loads levels through getFriendsLevel. A null list or response skips all of this.
	 */
	public static void downloadFriendsInfo()
	{
		UpbeatLog.uLog("DownloadFriendsInfo");
		Request request = Request.newMyFriendsRequest(Session.getActiveSession(), new Request.GraphUserListCallback()
		{
			@Override
			public void onCompleted(List<GraphUser> users, Response response)
			{
				UpbeatLog.uLog("DownloadFriendsInfo - On Completed");
				
				if(response != null && users != null)
				{
	
					for(GraphUser graphFriend : users)
					{
						UpbeatLog.uLog("Friend ID: " + graphFriend.getId());
						UpbeatLog.uLog("First Name: " + graphFriend.getFirstName());
						UpbeatLog.uLog("Last Name: " + graphFriend.getLastName());
	
						FBFriend friend = new FBFriend();
						friend.facebookID = graphFriend.getId();
						friend.firstName = graphFriend.getFirstName();
						friend.lastName = graphFriend.getLastName();
	
						CppCaller.addFriend(graphFriend.getId(), graphFriend.getFirstName(), graphFriend.getLastName());
					}
					
					if(CppCaller.isWebServiceOn())
					{
						CppCaller.friendsInfoDownloadFinished();
					}
					else
					{
						getFriendsLevel();
					}
					
					// Carrega a tela customizada!!!!!!!!!!!
					if((loginAction == kLoginAndRequestLives) && CppCaller.getIsCustomFriendPickerOn())
					{
						prepareFriendsToRequest();
					}
				}
			}
		});
		
		// The fields parameter is added after the request is built but before it runs.
		Bundle params = new Bundle();
		params.putString("fields", "id,first_name,last_name");
		request.getParameters().putAll(params);
		request.executeAsync();
	}

	/**
	 * ****************************************************************************************** Public High Level FacebookController METHODS ******************************************************************************************
	 */

	public static void facebookLogout()
	{
		// Clears the flag first, then the session and its stored token. With no active session,
		// getAccessToken returns "0" and isHavePermission returns false afterwards.
		UpbeatLog.uLog("[FacebookController] closeAndClearTokenInformation");
		isLoggedIn = false;
		Session.getActiveSession().closeAndClearTokenInformation();
		
		UpbeatLog.uLog("[FacebookController] setActiveSession");
		Session.setActiveSession(null);
		
		UpbeatLog.uLog("[FacebookController] cleanAskLifesRequestVariables");
				
		UpbeatLog.uLog("[FacebookController] showLogoutSucessToast");
		showLogoutSucessToast();
		
		UpbeatLog.uLog("[FacebookController] facebookLogoutCallBack");
		CppCaller.logoutCallBack();

		UpbeatLog.uLog("[FacebookController] Logout Fim");
	}

	/**
	 * Reads only the flag set by the me-request and logs on every call.
	 */
	public static boolean getIsLoggedIn()
	{
		if(isLoggedIn)
		{
			UpbeatLog.uLog("[Facebook] Logado");
			return true;
		}
		else
		{
			UpbeatLog.uLog("[Facebook] Deslogado");
			return false;
		}
	}

	public static void postScore()
	{
		postStatusUpdate();
	}

	/**
	 * Builds a native share dialog for kSmartUrl with a fixed name and description.
	 */
	private static FacebookDialog.ShareDialogBuilder createShareDialogBuilderForLink()
	{
		return new FacebookDialog.ShareDialogBuilder(thisActivity).setName("Witch Puzzle").setDescription("Witch Puzzle: The Best Match 3 Puzzle Game Ever!").setLink(kSmartUrl);
	}

	private static void postStatusUpdate()
	{	// Posta o link da loja: usa o Share Dialog se possivel, senao o Feed Dialog
		if(canPresentShareDialog)
		{
			FacebookDialog shareDialog = createShareDialogBuilderForLink().build();
			uiHelper.trackPendingDialogCall(shareDialog.present());
		}
		else
		{
			// The fallback needs both the fetched user and publish_actions; otherwise nothing is
			// posted and no message appears.
			if(meUser != null)
			{
				if(hasPublishPermission())
				{
					publishFeedDialog();
				}
			}
		}
	}

	private static boolean hasPublishPermission()
	{
		Session session = Session.getActiveSession();
		return session != null && session.getPermissions().contains("publish_actions");
	}

	public static void tryPostScore()
	{	// Recebe o botao da dialog de postagem
		if(getIsLoggedIn())
		{
			postScore();
		}
		else
		{	// Se nao tiver logado, faz o login!
			loginAction = kLoginAndPost;
			login();
		}
	}
	
	/**
	 * Uses the native share dialog when it can be presented. Otherwise it falls back to a web feed
	 * dialog, whose listener distinguishes a post (post_id present), a cancel and any other error.
	 */
	private static void publishFeedDialog()
	{
		String link = kSmartUrl;
		String name = "Witch Puzzle For iOS and Android!";
		String caption = "Come smash me back!";
		String description = "I just smashed  friends! Can you beat my score?";
		String picture = kAppIconFB;
		
		if(FacebookDialog.canPresentShareDialog(thisActivity, FacebookDialog.ShareDialogFeature.SHARE_DIALOG))
		{
			FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(thisActivity)
					.setLink(link)
					.setName(name)
					.setDescription(description)
					.setCaption(caption)
					.setPicture(picture)
					.build();
			uiHelper.trackPendingDialogCall(shareDialog.present());
		}
		else
		{	// Sem o app do facebook -> usa o Feed Dialog
			Bundle params = new Bundle();
			params.putString("name", "Witch Puzzle");
			params.putString("caption", "Witch Puzzle For iOS and Android!");
			params.putString("description", "The Best Free Match 3 Game Ever! Try it now! " + kSmartUrl);
			params.putString("link", kSmartUrl);
			params.putString("picture", kAppIconFB);
			
			WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(thisActivity, Session.getActiveSession(), params))
				.setOnCompleteListener(new WebDialog.OnCompleteListener()
				{
					@Override
					public void onComplete(Bundle values, FacebookException error)
					{
						// No error but no post_id is also reported as cancelled.
						if(error == null)
						{
							String postId = values.getString("post_id");
							
							if(postId != null)
							{
								Toast.makeText(thisActivity, "Posted story, id: " + postId, Toast.LENGTH_SHORT).show();
							}
							else
							{
								Toast.makeText(thisActivity.getApplicationContext(), "Publish cancelled", Toast.LENGTH_SHORT).show();
							}
						}
						else if(error instanceof FacebookOperationCanceledException)
						{
							Toast.makeText(thisActivity.getApplicationContext(), "Publish cancelled", Toast.LENGTH_SHORT).show();
						}
						else
						{
							Toast.makeText(thisActivity.getApplicationContext(), "Error posting story", Toast.LENGTH_SHORT).show();
						}
					}
				})
				.build();
			
			feedDialog.show();
		}
	}
	
	/**
	* ****************************************************************************************** REQUEST LIVES METHODS ******************************************************************************************
	*/
	
  	public static void tryRequestLives()
  	{
  		Log.d(TAG, "Try Request Lives");
		
		Crashlytics.log("Try Request Lives");
  		// Recebe o botao "askForLives"
  		if(getIsLoggedIn())
    	{
  			// When logged in, the flow continues at once. Otherwise kLoginAndRequestLives makes
  			// downloadPlayerInfo and downloadFriendsInfo continue it after the login.
  			prepareFriendsToRequest();
    	}
    	else
    	{
    		loginAction = kLoginAndRequestLives;
    		login();
    	}
  	}
  	
  	private static void prepareFriendsToRequest()
  	{
  		Crashlytics.log("Prepare Friends To Request");
  		// With friends loaded, the native popup opens. With none loaded, holding user_friends
  		// shows the connection toast, and lacking it triggers the permission prompt. The Facebook
  		// buttons are reactivated in every case.
  		if(CppCaller.getFriendsQuantity() > 0)
  		{
  			// Tela customizada de pedir vidas (Native)
  			CppCaller.showAskFriendsPopUp();
  		}
  		else
  		{
  	  		Log.d(TAG, "Else do Prepare Friends");
  	  		
  	  		Crashlytics.log("Else do Prepare Friends");
  	  		
  	  		if(FacebookController.isHavePermission("user_friends"))
  	  		{
  	  			Log.d(TAG, "[FacebookController] Possui a User Friends Permission");
  	  			
  	  			Crashlytics.log("[FacebookController] Possui a User Friends Permission");
  	  			
  	  			showCheckInternetDialog();
  	  		}
  	  		else
  	  		{
  	  			Log.d(TAG, "[FacebookController] N\ufffdo possui a User Friends Permission");
  	  			
  	  			Crashlytics.log("[FacebookController] N\ufffdo possui a User Friends Permission");
  	  			rerequestUserFriendsPermission();
  	  		}
  		}
  		
  		// Reconfigura os botoes da invite friends / Ask for lives 
  		CppCaller.reactiveFacebookButtons();
  	}
  	
	private static void addIDToAskLivesRequest(String facebookID) 
	{
		askLivesIDs.add(facebookID);
	}

	/**
	 * Drains askLivesIDs into windows of at most kMaxFriendRequest IDs and opens one dialog per
	 * window, up to five. With 120 IDs, windows of 50, 50 and 20 open and askLivesPopUps becomes
	 * 3. With 300 IDs, five windows take 250 and the final clear drops the other 50.
	 */
	private static void sendAskLivesRequest()
	{
		sendRequest = false;
		int maxRequestWindows = 5;
        
        while(askLivesIDs.size() > 0  && maxRequestWindows > 0) 
        {
        	ArrayList<String> currentWindowFriends = new ArrayList<String>();
            
            for (int invitedFriends = 0; invitedFriends < kMaxFriendRequest && askLivesIDs.size() > 0; invitedFriends++) 
            {
                currentWindowFriends.add(askLivesIDs.get(0));
                askLivesIDs.remove(0);
            }
            
            maxRequestWindows--;
            openUIFacebookToRequestLives(currentWindowFriends);
        }
        
        Log.d(TAG, "maxRequestWindows: " + maxRequestWindows);
		Crashlytics.log("maxRequestWindows: " + maxRequestWindows);
            
        askLivesPopUps = 5 - maxRequestWindows;
        askLivesIDs.clear();
		
	}
   
    /**
     * The window's list goes to the dialog runnable, which runs on the UI thread.
     */
    private static void openUIFacebookToRequestLives(final ArrayList<String> currentWindowFriends)
    {
   	 	Log.d(TAG, "Open Ui Facebook To Request Lives");
   	 	
   	 	Crashlytics.log("Open Ui Facebook To Request Lives");
    	thisActivity.runOnUiThread(new ShowRequestLivesDialog(currentWindowFriends));
    }
    
    /* NOVA FORMA */
    private static void openUIFacebookToRequestLivesFriendPicker()
    {
    	// Logs in first when needed; kLoginAndCallRequestLivesFriendPicker makes
    	// downloadPlayerInfo call back into this method.
    	UpbeatLog.uLog("Open Ui Facebook To Request Lives FriendPicker");
    	
    	if(!getIsLoggedIn())
    	{
    		loginAction = kLoginAndCallRequestLivesFriendPicker;
			login();
    	}
    	else
    	{
	    	thisActivity.runOnUiThread(new ShowRequestLivesFriendPicker());
    	}
    }
    
    /**
     * Reads the recipients from the request dialog's result bundle, under the keys "to[0]",
     * "to[1]" and so on until a key is missing, and splits them by whether the native side reports
     * the friend as active. Active IDs go to sendRequestToFriends, even when there are none;
     * inactive ones go to statisticSendInvitedFriends only if any exist. A null bundle does
     * nothing.
     */
    static void sendRequestToServer(String action, int idItemFK, Bundle values)
    {
    	Log.i(TAG, "sendRequestToServer");

        if (values != null)
        {
        	Log.i(TAG, "Print Values: " + values.toString());
        	/* Organiza os Ids para o enviar para o servidor */
        	ArrayList<String> startedPlayingFriendsList = new ArrayList<String>();
        	ArrayList<String> didntStartedPlayingFriendsList = new ArrayList<String>();
        	
        	// Vai puxar os ID's do primeiro amigo ao ultimo
        	for (int i = 0; ; i++)
    		{
    			String friendId = values.getString("to[" + i + "]");
                
    			if (!TextUtils.isEmpty(friendId))
    			{
    				Log.i(TAG, "Friend Id: " + friendId);
    				
    				if(CppCaller.isActiveFriend(friendId))
                	{
                		Log.i(TAG, "Friend Ativo...");
                		startedPlayingFriendsList.add(friendId);
                	}
                	else
                	{
                		Log.i(TAG, "Friend Inativo...");
                		didntStartedPlayingFriendsList.add(friendId);
                	}
    			}
                	
    			// Only a missing key ends the loop, while an empty value is skipped; so to[0]=""
    			// followed by to[1]="7" still picks up 7.
    			if (friendId == null)
    			{	// Nao ha mais ids
    				break;
    			}
    		}
        						
			/* Organiza os Ids dos Amigos Ativos e manda para o servidor */
			String[] startedPlayingIdsArray = new String[startedPlayingFriendsList.size()];
        	
			for(int i = 0; i < startedPlayingFriendsList.size(); i++)
			{
				startedPlayingIdsArray[i] = startedPlayingFriendsList.get(i);
			}
			
			Log.i(TAG, "Envia a request aos amigos.");
			CppCaller.sendRequestToFriends(action, idItemFK, startedPlayingIdsArray);
			
			/* Organiza os Ids dos Amigos Inativos e manda para o servidor */
			if(didntStartedPlayingFriendsList.size() > 0)
			{
				String[] didntStartedPLayingIdsArray = new String[didntStartedPlayingFriendsList.size()];	
			
				for(int i = 0; i < didntStartedPlayingFriendsList.size(); i++)
				{
					didntStartedPLayingIdsArray[i] = didntStartedPlayingFriendsList.get(i);
				}
				
				Log.i(TAG, "Envia a estatistica ao servidor.");
				CppCaller.statisticSendInvitedFriends(didntStartedPLayingIdsArray);
			}
			
			UpbeatLog.uLog("Friends Ativos: " + startedPlayingFriendsList.toString());
        	UpbeatLog.uLog("Friends Inativos: " + didntStartedPlayingFriendsList.toString());
        }
    }
    
    static void waitForYourFriendsMessage() 
    {
    	Log.d(TAG, "PopUp: " + askLivesPopUps);
    	
    	Crashlytics.log("PopUp: " + askLivesPopUps);
    	
		// Both toasts need a pending send and no ask-lives dialogs left.
		if (sendRequest && askLivesPopUps == 0)
		{
			Toast.makeText(thisActivity.getApplicationContext(),"Request sent!", Toast.LENGTH_SHORT).show();
			Toast.makeText(thisActivity.getApplicationContext(),"Now wait for your friends to send you lives!", Toast.LENGTH_SHORT).show();
		}
	}
    
    /**
     * Posts the toast through runOnUiThread, so the method can be called from SDK or native
     * callbacks.
     */
    public static void showLoginSucessToast()
    {
    	thisActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				Log.i(TAG, "Show Login Sucess Toast");
				Crashlytics.log("Show Login Sucess Toast");
				Toast.makeText(thisActivity, "You're now logged in.", Toast.LENGTH_SHORT).show();
			}
		});
    }
    
    public static void showLogoutSucessToast()
    {
    	thisActivity.runOnUiThread(new Runnable()
    	{
    		public void run()
    		{
    			Log.i(TAG, "Show Logout Sucess Toast");
    			Crashlytics.log("Show Logout Sucess Toast");
    			Toast.makeText(thisActivity, "You're now logged out.", Toast.LENGTH_SHORT).show();
    		}
    	});
    }
    
    public static void showCheckInternetDialog()
    {	// Pedindo conexao de rede
    	thisActivity.runOnUiThread(new Runnable()
    	{
    		public void run()
    		{
    			if(loginAction != kOpenSession) // Para nao mostrar essa mensagem quando ele pedir permissao pela primeira vez no start
				{
    				Log.i(TAG, "Check Internet Dialog");
    				Crashlytics.log("Check Internet Dialog");
					Toast.makeText(thisActivity, "Please check your internet connection and try again later.", Toast.LENGTH_LONG).show();
				}
    		}
    	});
    }
 
    /**
     * Only reactivates the Facebook buttons on the native side.
     */
    public static void setInviteButtonPressedFalse()
    {
    	CppCaller.reactiveFacebookButtons();
    }
	
    //
	/* ********************** Options Dialog ************************** */
	//
	
	public static long getPlayerID()
	{
		// 0 before the first successful fetch and after a closed session.
		Log.e(TAG, "Player ID retornado da FacebookController: " + playerID);
		
		Crashlytics.log("Player ID retornado da FacebookController: " + playerID);
		return playerID;
	}
	
	/**
	 * There are three paths. Logged in with publish_actions, it posts now. Logged in without it,
	 * it stores the level and score and asks, and callback posts on a grant. Logged out, it stores
	 * them and logs in, and downloadPlayerInfo calls this method again.
	 */
	public static void tryPostLevelCompleted(int level, int score)
	{
		Log.d(TAG, "tryPostLevelCompleted");
		Crashlytics.log("tryPostLevelCompleted");
		
		if(getIsLoggedIn())
		{
			if(isHavePermission("publish_actions"))
    		{
    			publishOpenGraphLevelCompleted(level, score);
    		}
    		else
    		{
    			levelToPostStatic = level;
    			scoreToPostStatic = score;
    			
    			permissionRequestAction = kPostOpenGraph;
    			methodToCallAfterAskPermission = "tryPostLevelCompleted";
    			askPublishActionPermission();
    		}
		}
		else
		{
			Log.d(TAG, "N\ufffdo estava logado");
			
			Crashlytics.log("N\ufffdo estava logado");
			
			loginAction = kLoginAndPostLevelCompleted;
			levelToPostStatic = level;
			scoreToPostStatic = score;
			
			login();
		}
	}
	
	private static void publishOpenGraphLevelCompleted(int level, int score)
	{
		Log.d(TAG, "publishOpenGraphLevelCompleted");
		
		Crashlytics.log("publishOpenGraphLevelCompleted");
		
		// Verificar se eh special level
		String stringToPostOnFB = "";
		String desc = "";  
        // Level 12 with score 900 gives "Level 12 Score 900"; level 100002 gives "Special Level 2
        // Score 900".
        if(level > kSLAdd)
        {
        	stringToPostOnFB = "Special Level " + (level - kSLAdd) + " Score " + score;
            desc = "Just scored " + score + " in Special Level " + (level - kSLAdd) + " in Witch Puzzle Free Game! Beat that!";
        }
        else
        {
        	stringToPostOnFB = "Level " + level + " Score " + score;
        	desc = "Just scored " + score + " in Level " + level + " in Witch Puzzle Free Game! Beat that!";
        }
        
        Log.i(TAG, "Mensagem para Post: " + stringToPostOnFB);
        
        Crashlytics.log("Mensagem para Post: " + stringToPostOnFB);
     
        // Becomes a level object that the syrilin:completed action refers to under the key
        // "level", with no tagged friends.
        sendOpenGraphToFB("syrilin:level", stringToPostOnFB, kAppIconFB, desc, "level", "syrilin:completed", null);
	}
	
	/**
	 * Asks for publish_actions on the UI thread without its own callback, so the answer reaches
	 * callback as a session status change, where permissionRequestAction routes it. The log lines
	 * below run at once, before the prompt appears.
	 */
	private static void askPublishActionPermission()
	{
		thisActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				Session session = Session.getActiveSession();
				Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(thisActivity, Arrays.asList("publish_actions"));
				session.requestNewPublishPermissions(newPermissionsRequest);
			}
		});
		
		Log.i(TAG, "J\ufffd se foi o disco voador");
		
		Crashlytics.log("J\ufffd se foi o disco voador");
	}
	
	public static void tryPostWinBooster(String boosterName, String imgPath)
	{
		Log.d(TAG, "tryPostWinBooster");
		Crashlytics.log("tryPostWinBooster");
		
		if(getIsLoggedIn())
		{
			// Follows the same three paths as tryPostLevelCompleted, storing the booster name and
			// image instead.
			if(isHavePermission("publish_actions"))
    		{
    			publishOpenGraphWinBooster(boosterName, imgPath);	
    		}
    		else
    		{
    			boosterNameToPostStatic = boosterName;
    			imgPathToPostStatic = imgPath;
    			
    			permissionRequestAction = kPostOpenGraph;
    			methodToCallAfterAskPermission = "tryPostWinBooster";
    			askPublishActionPermission();
    		}
		}
		else
		{
			loginAction = kLoginAndPostWinBooster;
			boosterNameToPostStatic = boosterName;
			imgPathToPostStatic = imgPath;
			login();
		}
	}
	
	private static void publishOpenGraphWinBooster(String boosterName, String imgPath)
	{
		Log.d(TAG, "publishOpenGraphWinBooster");
		Crashlytics.log("publishOpenGraphWinBooster");
		
		Log.i(TAG, "Booster para Post: " + boosterName);
        
		Crashlytics.log("Booster para Post: " + boosterName);
		
        // The booster name becomes the title and imgPath the image of a booster object used by
        // syrilin:win.
        sendOpenGraphToFB("syrilin:booster", boosterName, imgPath, "Yeahh!!!", "booster", "syrilin:win", null);
	}
	
    /**
     * The object and the action that refers to it under objectForKey go out in one batch.
     * taggedFriends is read when the runnable runs, not at call time, and is emptied once tagged.
     */
    private static void sendOpenGraphToFB(final String objectForPost, final String strTitle, final String strImg, final String strDescription, final String objectForKey, final String strAction, final ArrayList<String> taggedFriends) 
    {
    	Log.i(TAG, "sendOpenGraphToFB");
    	Crashlytics.log("Send Open Graph To FB, Title: " + strTitle);
    	
    	// PostOpenGraph takes strAction before objectForKey, the reverse of this method's
    	// parameter order.
    	thisActivity.runOnUiThread(new PostOpenGraph(objectForPost, strTitle, strImg, strDescription, strAction, objectForKey, taggedFriends));
    }
    
    /**
     * Checks the active session's granted list, and returns false when there is no session.
     */
    public static boolean isHavePermission(String permissionName)
    {
    	Log.i(TAG, "isHavePermission");
    	
    	Crashlytics.log("isHavePermission");
    	
    	Session session = Session.getActiveSession();
    	
    	if (session != null) 
    	{
    		List<String> permissions = session.getPermissions();
    		if(permissions.contains(permissionName))
    		{
    			Log.i(TAG, "Tem a permission");
    			
    			Crashlytics.log("Tem a permission");
    			
    			return true;
    		}
    	}
    	
    	Log.i(TAG, "N\ufffdo tem a permission");
    	
    	Crashlytics.log("N\ufffdo tem a permission");
    	
    	return false;
    }
    
    public static void saveNewLevelOnFB(final int newLevel)
    {
    	Log.i(TAG, "saveNewLevelOnFB");
    	
    	Crashlytics.log("saveNewLevelOnFB");
    	
    	// Does nothing unless the player is logged in and holds publish_actions.
    	if(getIsLoggedIn() && isHavePermission("publish_actions"))
		{
			thisActivity.runOnUiThread(new SaveLevelScore(newLevel));
		}
    }
    
    /**
     * Reads the app's scores and takes the player's level from the entry of playerID.
     */
    public static void loadPlayerLevel()
    {
    	UpbeatLog.uLog("loadPlayerLevel");
    	
    	thisActivity.runOnUiThread(new LoadPlayerLevel());
    }
    
    public static int getPlayerLevel()
    {
    	return playerLevel;
    }
    
    /**
     * Returns the string "0" rather than null when logged out.
     */
    public static String getAccessToken()
    {
    	return getIsLoggedIn() ? Session.getActiveSession().getAccessToken(): "0";
    }
    
    public static void eraseScoreFromFB()
    {
    	UpbeatLog.uLog("[FacebookController] eraseScoreFromFB");
    	
    	// Only a logged-in player's score is erased; otherwise the call is just logged.
    	if(!getIsLoggedIn())
    	{
    		UpbeatLog.uLog("[FacebookController] Erase Score - Deslogado");
    	}
    	else
    	{
    		thisActivity.runOnUiThread(new EraseScore());
    	}
    }
    
    /* LeaderBoard */
    public static void getFriendsLevel()
    {
    	Log.i(TAG, "getFriendsLevel");
    	
    	Crashlytics.log("getFriendsLevel");
    	
    	// Called by downloadFriendsInfo when the web service is off; the loading runs in
    	// LoadFriendsLevels on the UI thread.
    	thisActivity.runOnUiThread(new LoadFriendsLevels());
    }
    
    /* Enviando Presentes para os amigos - Friends Info */
    // Passo 1
    public static void addIdToSendItemsArray(String strId)
    {	// Manda o ID para o array de sendItems
    	UpbeatLog.uLog("addIdToSendItemsArray: " + strId);
    	
    	sendItemsIds.add(strId);
    }
    
    public static void openUIFacebookToGiveItems(final int tagButtonLeaderboard)
    {
    	UpbeatLog.uLog("openUIFacebookToGiveItems");

        // The leaderboard button tag is handed to the dialog runnable, which runs on the UI
        // thread.
        thisActivity.runOnUiThread(new ShowGiveItemsDialog(tagButtonLeaderboard));
    }
   	 
	public static void showMailPermissionError()
	{
		// The toast appears only when user_friends is missing.
		if(!isHavePermission("user_friends"))
		{
			thisActivity.runOnUiThread(new Runnable() 
			{
				public void run() 
				{
					Toast.makeText(thisActivity.getApplicationContext(), "We can't show your friends photo without the friend list permission.", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	
	public static boolean hasConnectivity()
	{
		return Connectivity.isConnected(thisActivity);
	}
	
	public static void addToTaggedList(String id)
	{
		// Duplicates are not filtered, so the same ID added twice is passed twice.
		taggedFriendsIds.add(id);
	}
	
	/**
	 * Reads the high score and level from the native side, and a level above getKSLAdd is shown as
	 * a special level. If that offset is 100000, level 100004 with score 5000 reads "Beat my
	 * highscore 5000 at special level 4".
	 */
	public static void sendBrag()
	{
		int score = CppCaller.getHighscore();
		int level = CppCaller.getLevel();
		String desc;
        
        if(level > CppCaller.getKSLAdd())
        {
        	desc = "Beat my highscore " + score + " at special level " + (level - CppCaller.getKSLAdd());
        }
        else
        {
        	desc = "Beat my highscore " + score + " at level " + level;
        }
        
        // Object - Title - Imagem - Descricao - Key - Action - Amigos marcados
        sendOpenGraphToFB("syrilin:high_score", "Witch Puzzle Challenge", kAppIconFB, desc, "high_score", "syrilin:pass", taggedFriendsIds);
	}
}
