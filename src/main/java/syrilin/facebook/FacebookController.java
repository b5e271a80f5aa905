/*
 * Connects the game to the Facebook SDK session for login, reading the player and the friend list,
 * sending and receiving app requests for lives, and posting Open Graph stories. The public static
 * entry points store the follow-up they want in loginAction or permissionRequestAction, then open
 * a session or ask for a permission. The session status callback and the /me reply read those
 * fields to continue the flow. Results and button states go to CppCaller, often queued on the
 * Cocos2dx GL thread, while dialogs are built on the activity's UI thread. All state is static, so
 * setActivity and onCreate must run before the other calls, which rely on thisActivity and
 * uiHelper.
 */
package syrilin.facebook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.facebook.AppLinkData;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookServiceException;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

import syrilin.activities.AppActivity;
import syrilin.activities.CustomActivity;
import syrilin.bridges.CppCaller;
import syrilin.utils.LoadingView;
import syrilin.utils.Uplog;

@SuppressLint("NewApi")
public class FacebookController extends CustomActivity
{
	/**
	 * Values for loginAction, set just before login() so that the /me reply in downloadPlayerInfo
	 * knows which step to run once the player is known. kPostOpenGraph and kUserFriends are also
	 * stored in permissionRequestAction, which the status callback checks after a permission
	 * dialog closes.
	 */
	private static final int kJustLogin							  =  1;
	private static final int kLoginAndPost 						  =  2;
	private static final int kLoginAndRequestLives 				  =  3;
	private static final int kLoginAndPostLevelCompleted		  =  4;
	private static final int kLoginAndPostWinBooster			  =  5;
	private static final int kPostOpenGraph						  =  6; // Utilizado no metodo OnCompletedCallback
	private static final int kLoginAndCallProcessIncomingUrl	  =  7;
	private static final int kLoginAndCallRequestLivesFriendPicker = 8;
	private static final int kUserFriends 						  =  9; // Camada de request de permissao
	private static final int kLoginAndSendBrag					  = 10;
	
	private static final String kAppFacebookId		= "YOUR_FACEBOOK_APP_ID";
	/**
	 * Image for level and brag stories; booster stories pass their own image path instead.
	 */
	private static final String kAppIconFB			= "https://config.example/Images/Icon.png";
	/**
	 * Set as the url property of every Open Graph object that sendOpenGraphToFB creates.
	 */
	private static final String kSmartUrl			= "https://page.example/";

	/**
	 * Arguments of a post that had to wait for login or for publish_actions. The status callback
	 * or the /me reply reads them back to finish that post.
	 */
	static int levelToPostStatic, scoreToPostStatic;
	static String boosterNameToPostStatic, imgPathToPostStatic;
	
	/**
	 * Set when an ask-lives dialog actually sent a request. Together with askLivesPopUps reaching
	 * zero, it makes waitForYourFriendsMessage show its toasts.
	 */
	private static boolean sendRequest = false;
	/**
	 * askLivesPopUps is the number of dialogs opened by sendAskLivesRequest minus those completed.
	 * permissionRequestAction holds the pending permission step and goes back to 0 in the status
	 * callback before that step runs.
	 */
	private static int askLivesPopUps = 0, permissionRequestAction = 0;
	static boolean isLoggedIn = false;
	/**
	 * 0 equals kOpenSession, meaning no user action started the login.
	 */
	private static int loginAction = 0;
	/**
	 * Stays 0 while logged out; set from the /me id and reset when the session closes.
	 */
	static long playerID = 0;
	static int playerLevel = 0;
	private static String tokenForBusiness = "";

    /**
     * Name of the post to finish once publish_actions is granted. It is compared as a string in
     * the status callback and in the kPostOpenGraph branch of the /me reply, then emptied on
     * success.
     */
    private static String methodToCallAfterAskPermission;
    
    private static Activity 				thisActivity = null;
    private static UiLifecycleHelper 		uiHelper = null;
    private static GraphUser 				meUser = null;
    /**
     * Request ids taken from the incoming URL and kept while login() runs; the /me reply processes
     * them and then sets each slot to null.
     */
    static String[] 						staticIcomingRequestsArray;
    /**
     * Shared by every reply callback of processIncomingRequest. indexRequest is the next slot to
     * fill and counterRequest counts the replies received; both reset after the last reply.
     */
    static int 								indexRequest = 0, counterRequest = 0;
    static boolean 							sentToSaveGame = false;
    private static boolean 					canPresentShareDialog = false;
    /**
     * Reply counter and result flag for compareUserLoggedIn; both return to 0 and true once a full
     * set of replies has been checked.
     */
    static int								countRequestsTest = 0;
    static boolean							isReqForCurrentUser = true;
    private static final String TAG = "cocos2d-x debug info";
    
	/**
	 * Bundle key that onCreate reads from a restored state.
	 */
	private static final String PENDING_ACTION_BUNDLE_KEY = "com.jalroro.syrilin:PendingAction";
	/**
	 * Caps both the incoming requests stored in one pass and the recipients placed in one
	 * ask-lives dialog.
	 */
	private static final int kMaxFriendRequest = 50;
	/**
	 * Same value as the initial loginAction, so toasts tied to user actions stay silent for a
	 * session opened without one.
	 */
	private static final int kOpenSession = 0;
	
	static String tempTAG = "SendLives";
    
	/**
	 * Stores the activity only. The SDK helper is created in onCreate, and onActivityResult,
	 * onPause and onSaveInstanceState use uiHelper without a null check, so onCreate has to run
	 * first.
	 */
	public FacebookController(Activity thisActivity){
    	setActivity(thisActivity);
    }
    
    public void onCreate(Bundle savedInstanceState){
    	Uplog.log(TAG, "[FacebookController] On Create");
    	
    	// The helper ties the SDK session to this activity's lifecycle and sends session changes
    	// to the shared callback.
    	uiHelper = new UiLifecycleHelper(thisActivity, callback);
		uiHelper.onCreate(savedInstanceState);
		
		// postStatusUpdate reads this flag; when false, score posting does nothing.
		canPresentShareDialog = FacebookDialog.canPresentShareDialog(thisActivity, FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
		
		// A restored state that lacks the pending-action key returns here, which skips the app
		// activation event and the deferred app-link fetch below for that restore.
		if (savedInstanceState != null) {
            String name = savedInstanceState.getString(PENDING_ACTION_BUNDLE_KEY);
            if(name != null){
            	// Por enquanto nao possui acoes pendentes.
            }
            else{
            	Uplog.log(TAG, "Pending Action Name = NULL");
            	return;
            }
		}
        
        // Any failure to log app activation is ignored so that the app-link fetch still runs.
        try{
        	AppEventsLogger.activateApp(AppActivity.getActivity());
		}catch(Exception e){
			
		}
	    
	    AppLinkData.fetchDeferredAppLinkData(AppActivity.getActivity(),
	        new AppLinkData.CompletionHandler() {
	            @Override
	            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
	            	
					// Any failure in this parse lands in the empty catch and sends nothing.
					// Examples are null link data, a url with no '?', or a pair with no '='.
					try
					{
						String url = (String) appLinkData.getArgumentBundle().get("com.facebook.platform.APPLINK_NATIVE_URL");
						System.out.println("fetchDeferred url: " + url);
						
						// For a url ending in '?c=Spring%20Sale&cr=ad7&s=f', split[1] is
						// 'c=Spring%20Sale&cr=ad7&s=f' and the map receives c, cr and s. The keys
						// i, w and int stay absent and become empty strings below.
						String split[] = url.split("\\?");
						String attribShortcuts[] = split[1].split("&");
						Map<String,String> attrubutionValues = new HashMap<String,String>();
						String temp[];
						for (int i=0;i<attribShortcuts.length;i++)
						{
							temp = attribShortcuts[i].split("=");
							attrubutionValues.put(temp[0],temp[1]);
						}
						System.out.println("fetchDeferred map: " + attrubutionValues.toString());
						
						String campaignName = attrubutionValues.get("c");
						String creativeName = attrubutionValues.get("cr");
						String userAge = attrubutionValues.get("i");
						String userGender = attrubutionValues.get("s");
						String userWifi = attrubutionValues.get("w");
						String userInterest = attrubutionValues.get("int");
						
						// Missing keys become empty strings, so sendFacebookAdAttribution always
						// receives six non-null values.
						if (campaignName == null) campaignName = "";
						if (creativeName == null) creativeName = "";
						if (userAge == null) userAge = "";
						if (userGender == null) userGender = "";
						if (userWifi == null) userWifi = "";
						if (userInterest == null) userInterest = "";
						
						// Only the campaign name has %20 turned into spaces; the other values are
						// passed as received.
						CppCaller.sendFacebookAdAttribution(campaignName.replaceAll("%20", " "), creativeName, userAge, userGender, userWifi, userInterest);
					}
					catch(Exception e)
					{	
					}
            	
	            }
	    });
    }
    
    public void onResume(){
    	Uplog.log(TAG, "onResume");
    	// Any exception while resuming is printed and swallowed, so resume continues for the host.
    	try
    	{
    		if (Session.getActiveSession() != null && !Session.getActiveSession().isClosed())
        		Uplog.log(TAG, "Antes do Refresh Permissions");
    		if(uiHelper != null)
    			uiHelper.onResume();
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    /**
     * The helper routes the result to dialogCallback, which only logs the outcome of share dialogs
     * tracked through trackPendingDialogCall. Intent data is logged only when it carries a data
     * string.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if(data != null && data.getDataString() != null){
    		Uplog.log(TAG, "onActivityResult Data: " + data.getDataString());
    	}
    	
    	uiHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);
    }
    
    public void onPause() {
    	super.onPause();
    	uiHelper.onPause();
    }

    public void onDestroy() {
    	super.onDestroy();
    	// Guarded because onDestroy may run when onCreate never created the helper.
    	if(uiHelper != null)
    		uiHelper.onDestroy();
    }
    
    public void onSaveInstanceState(Bundle outState) {
		uiHelper.onSaveInstanceState(outState);
	}
    
    public static void setActivity(Activity activity){
    	thisActivity = activity;
    }
    
    /**
     * Runs on every change of a session opened or re-requested here. It first updates login state
     * through onSessionStateChange, then finishes a pending permission step if there is one.
     * permissionRequestAction is reset to 0 before that step runs, so a later state change does
     * not repeat it.
     */
    private static Session.StatusCallback callback = new Session.StatusCallback()
    {
    	public void call(Session session, SessionState state, Exception exception) 
    	{
    		Uplog.log(TAG, "StatusCallback");
    		
    	    FacebookController.onSessionStateChange(session, state, exception);
    	    
    	    if (permissionRequestAction == kPostOpenGraph )
    	    {
    	    	Uplog.log(TAG, "Pedido de permiss\ufffdo para Post de Open Graph...");
    	    	
    	    	Uplog.log(TAG, "Resultado do pedido de permiss\ufffdo de post!");
    	    	Uplog.log(TAG, "Session Permissions granted: " + session.getPermissions());
	          
	          	permissionRequestAction = 0;
	          	// If publish_actions was granted, the stored post runs with the arguments saved in
	          	// the static fields. If it was refused, the matching share or brag button is
	          	// enabled again instead.
	          	if(session.getPermissions().contains("publish_actions"))
	          	{
	        	  	if(methodToCallAfterAskPermission.equals("tryPostLevelCompleted"))
	        	  		FacebookController.publishOpenGraphLevelCompleted(levelToPostStatic, scoreToPostStatic);
	        	  	else if (methodToCallAfterAskPermission.equals("tryPostWinBooster"))
	        	  		FacebookController.publishOpenGraphWinBooster(boosterNameToPostStatic, imgPathToPostStatic);
	        	  	else if (methodToCallAfterAskPermission.equals("trySendBrag"))
	        	  		FacebookController.sendBrag(); 
	        	  	methodToCallAfterAskPermission = "";
	          	}
	          	else
	          	{
	        	  Uplog.log(TAG, "Publish_Actions negada!");
	        	  Uplog.log(TAG, "Session Permissions granted: " + session.getPermissions());
	        	  
                  if(methodToCallAfterAskPermission.equals("tryPostLevelCompleted"))
                	  CppCaller.setGameWinShareButtonEnabled(true);
                  else if (methodToCallAfterAskPermission.equals("tryPostWinBooster"))
                	  CppCaller.setUnlockedBoosterShareButtonEnabled(true);
                  else if (methodToCallAfterAskPermission.equals("trySendBrag"))
                	  CppCaller.setBragButtonPressed(false);
	          	}
    	    }
    	    else if (permissionRequestAction == kUserFriends)
    	    {
    	    	Uplog.log(TAG, "(Rerequest) Sem erros");
    	    	permissionRequestAction = 0;
    	    	
    	    	// After a user_friends re-request, the friend picker opens for a pending lives
    	    	// request whether or not the permission was granted. The friend list is downloaded
    	    	// only when the permission was granted.
    	    	if (isHavePermission("user_friends"))
    	    	{
    	    		if (loginAction == kLoginAndRequestLives )
    	    		{
    	    			Uplog.log(TAG, "Chamando o openUIFacebookToRequestLivesFriendPicker do rerequest");
    	    			openUIFacebookToRequestLivesFriendPicker();
    	    		}
    	    		
    	    		// This callback runs on the main thread, and downloadFriendsInfo waits for its reply.
    	    		new AsyncTask<Void, Void, Void>() {
    	    			protected Void doInBackground(Void... unused) {
    	    				downloadFriendsInfo();
    	    				return null;
    	    			}
    	    		}.execute();
    	    	}
    	    	else 
    	    	{
    	    		if ( loginAction == kLoginAndRequestLives )
    	    			openUIFacebookToRequestLivesFriendPicker();
    	    	}
    	    }
    	}
    };
    
    /**
     * Only logs the outcome of tracked share dialogs; no game state changes here.
     */
    private static FacebookDialog.Callback dialogCallback = new FacebookDialog.Callback() {
        @Override
        public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
            Uplog.log("HelloFacebook", String.format("Error: %s", error.toString()));
        }

        @Override
        public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
        	Uplog.log("HelloFacebook", "Success!");
        }
    };
    
    public static void justLogin(){
    	Uplog.log(TAG, "Just Login");
    	// kJustLogin makes the /me reply show the logged-in toast and nothing else.
    	loginAction = kJustLogin;
    	login();
    }
    
    public static void login(){
    	Uplog.log(TAG, "Login");
    	// Opens the session with login UI allowed and four read permissions. Every state change
    	// goes to callback, and an opened state leads to downloadPlayerInfo.
    	Session.openActiveSession(thisActivity, true,  Arrays.asList("public_profile", "user_friends",  "email", "user_birthday" ), callback);
    }

    
    // CALLBACKS
    private static void onSessionStateChange(Session session, SessionState state, Exception exception){
    	Uplog.log(TAG, "onSessionStateChange");
    	Uplog.log(TAG, "State: " + state);
    	Uplog.log(TAG, "Exception: " + exception);
    	// An opened state starts a background /me fetch. A closed state clears the login flag and
    	// playerID, then re-enables the Facebook and ask-lives buttons.
    	if (state.isOpened()) {
    		Uplog.log(TAG, "Logged in...");
    		downloadPlayerInfo(session);
    	} else if (state.isClosed()) {
    		Uplog.log(TAG, "Logged out...");
    		isLoggedIn = false;
    		playerID = 0;
    		// The network toast and the re-enabled share buttons appear only for a failed login
    		// whose exception text equals one of three exact connection-failure strings. Other
    		// close reasons reset state silently.
    		if(state == SessionState.CLOSED_LOGIN_FAILED && exception != null && (exception.toString().equals("com.facebook.FacebookOperationCanceledException: net::ERR_NAME_NOT_RESOLVED") || exception.toString().equals("com.facebook.FacebookOperationCanceledException: net::ERR_ADDRESS_UNREACHABLE") || exception.toString().equals("com.facebook.FacebookOperationCanceledException: CONNECTION_FAILURE: CONNECTION_FAILURE"))){
    			Toast.makeText(thisActivity.getApplicationContext(), getStr("str_Network_error"), Toast.LENGTH_SHORT).show();
    			CppCaller.setGameWinShareButtonEnabled(true);
    			CppCaller.setUnlockedBoosterShareButtonEnabled(true);
    			
    		}
    		
    		CppCaller.reactiveAskForLivesButtons();
			CppCaller.reactiveFacebookButtons();
    	}
    }
    
    //REQUEST 
    public static void processIncomingURL(){
    	// Reads request_ids, a comma-separated list, from the data uri of the launch intent. When
    	// logged in with an open session, the ids go to compareUserLoggedIn. Otherwise they are
    	// kept in staticIcomingRequestsArray and login() runs with
    	// kLoginAndCallProcessIncomingUrl, so the /me reply processes them.
    	Uplog.log(TAG, "processIncomingURL");
    	Uplog.err(TAG, "Pode processar as novas requests!");
    	
    	if( thisActivity == null ){	
    		Uplog.err(TAG, "thisActivity da facebookController nulo");
    	}
    	else{
			// GET DATA FROM THE INTENT.
    		Uri intentUri = thisActivity.getIntent().getData();
    		 
    		if (intentUri != null) {
    			
    			Uplog.log(TAG, "Intent Uri Existe");
    			Uplog.log(TAG, "Incoming URL: " + intentUri);
    			
    			String requestIdParam = intentUri.getQueryParameter("request_ids");
    			if (requestIdParam != null) {
		    		// For example, '111,222' gives two ids. A parameter with no comma gives one.
		    		String[] requestIdStrings = requestIdParam.split(",");
		    		
		    		if(getIsLoggedIn()){
		    			if(Session.getActiveSession().isOpened()){
		    				if(requestIdStrings.length > 0)
		    					compareUserLoggedIn(requestIdStrings);
		    			}
		    		}
		    		else{
		    			staticIcomingRequestsArray = requestIdStrings;
		    			loginAction = kLoginAndCallProcessIncomingUrl;
		    			FacebookController.login();
		    		}
		    	}
    		}
    		else {
    			Uplog.log(TAG, "Intent Uri NAO Existe");
    		}
    	}
    }
    
    private static void compareUserLoggedIn(String[] requestIds){
    	Uplog.log(TAG, "compareUserLoggedIn");
    	// Sends one GET per request id in a single batch. A reply whose error message contains
    	// 'Unsupported get request.' marks the whole set as not meant for this user. Example: with
    	// ids A and B where B fails that way, the set is dropped after the second reply and
    	// isReqForCurrentUser goes back to true.
    	RequestBatch batch = new RequestBatch();
    	
		for (String strReq : requestIds) {
			Uplog.log(TAG, "Adicionando: " + strReq);
			
			Request request = new Request(Session.getActiveSession(), strReq, null, HttpMethod.GET, new Request.Callback(){
		        public void onCompleted(Response response) {
		        	GraphObject graphObject = response.getGraphObject();
		        	FacebookRequestError error = response.getError();
		        	
		        	Uplog.log(TAG, "onCompleted");
		        	if(error != null){
		        		Uplog.log(TAG, "Entra no Error!");
		        		
		        		if( error.getErrorMessage().contains("Unsupported get request.") )
		        		{
		        			isReqForCurrentUser = false;
		        		}
		        	}
		        	else{
		        		Uplog.log(TAG, "Nao ocorreu error!");	
		        	}
		        	
		        	
		        	countRequestsTest++;
		        	// The counter is compared to the id count, so the decision waits until every
		        	// reply in the batch has arrived.
		        	if(countRequestsTest == requestIds.length){
		        		countRequestsTest = 0;
		        		
		        		if(isReqForCurrentUser){
		        			Uplog.log(TAG, "Request para usuario logado!");
		        			processIncomingRequest(requestIds);
		        		}
		        		else{
		        			Uplog.log(TAG, "Request para OUTRO usuario!");
		        			isReqForCurrentUser = true;
		        		}	
		        	}
		        }
		    });
			
			batch.add(request);
		}

		batch.executeAsync();
	}
    
    private static void processIncomingRequest(String[] incomingRequests){
    	// Fetches every incoming request in one batch and fills requests with sender, date, type
    	// and item. Each stored id is also queued for deletion. The shared counters decide when
    	// the collected entries go to processRequestIds and deleteRequest: on the last reply, or
    	// once kMaxFriendRequest entries are held.
    	Uplog.log(TAG, "processIncomingRequest");
    	
    	// Mostrar o Carregamento das requests
		CppCaller.showFacebookRequestsLoading();
		// The loading view shows before any request goes out.
		LoadingView.showLoading();
    	
    	// Fixed at kMaxFriendRequest slots; replies after the cap are counted but not stored.
    	final FBFriendRequest[] requests = new FBFriendRequest[kMaxFriendRequest];
    	// Array que recebera todos os objetos do tipo request que devem ser deletados
    	List<String> requestsToDeleted = new ArrayList<String>();
		Uplog.log("Requests", "Depois da inicializacao: Request to be deleted isEmpty: " + requestsToDeleted.isEmpty() + 
				" requestsToDeleted size: " + requestsToDeleted.size());
		
		RequestBatch requestBatch = new RequestBatch();
    	for (int i = 0; i < incomingRequests.length; i++) {
    		Request request = new Request(Session.getActiveSession(), incomingRequests[i], null, HttpMethod.GET, new Request.Callback() {

				public void onCompleted(Response response) {
					GraphObject allData = response.getGraphObject();
					FacebookRequestError error = response.getError();
					JSONObject reqData = null;
					// Counted before any check, so replies without a graph object or without data
					// still move the pass toward its end.
					counterRequest++;
					
					if (allData != null) {
							
						Object data = allData.getProperty("data");
						
						// Only replies with a data property take a slot. One with an error only
						// logs, and one with no graph object is treated as belonging to another
						// user.
						if (data != null) {
							try {
								if (indexRequest < kMaxFriendRequest) {
									String requestID = (String) allData.getProperty("id");
									requestsToDeleted.add(requestID);
									
									requests[indexRequest] = new FBFriendRequest();
									JSONObject fromObject = (JSONObject) allData.getProperty("from");
									// The sender id comes from the nested from object of the
									// reply.
									requests[indexRequest].senderFacebookId = fromObject.getString("id");
									
									// Formata a data
									String requestDate = (String)allData.getProperty("created_time");
									// Keeps the first 19 characters and removes T, - and :, so a
									// created_time shaped YYYY-MM-DDThh:mm:ss+zone becomes
									// YYYYMMDDhhmmss.
									requestDate = requestDate.substring(0, 19).replaceAll("T", "").replaceAll("-", "").replaceAll(":", "");
									requests[indexRequest].requestDate = requestDate;
									
									//Aqui possui o dado que identifica o request
									reqData = new JSONObject((String)allData.getProperty("data"));
									String requestType = reqData.getString("action");
									requests[indexRequest].requestType = requestType;
									int itemId = reqData.getInt("idItemFK");
									requests[indexRequest].itemId = itemId;
									
									// LOG
									Uplog.log("Requests", "----------------------");
									Uplog.log("Requests", "Friend ID: " + requests[indexRequest].senderFacebookId);
									Uplog.log("Requests", "Item Id: " + requests[indexRequest].itemId);
									Uplog.log("Requests", "Friend Request Date: " + requests[indexRequest].requestDate);
									Uplog.log("Requests", "Friend Request Type: " + requests[indexRequest].requestType);
								}
								// The last reply sends the requests, unless the array filled up first (the branch below).
								if (counterRequest == incomingRequests.length && indexRequest < kMaxFriendRequest) {
									// Worked case with three ids that all carry data: the third
									// reply fills slot 2 while indexRequest is still 2, so
									// processRequestIds gets 2 and sends three entries. The
									// increment below then makes indexRequest 3, and the final
									// block skips sending because sentToSaveGame is set.
									sentToSaveGame = true;
									processRequestIds(requests, indexRequest);
									deleteRequest(requestsToDeleted);
								} else if(indexRequest == kMaxFriendRequest && !sentToSaveGame){
									sentToSaveGame = true;
									processRequestIds(requests, (indexRequest-1) );
									deleteRequest(requestsToDeleted);
								}
							} catch (JSONException e) {
								Uplog.err(TAG, "Erro ao processar uma request: "+ e.getMessage());
								e.printStackTrace();
							}
							
							indexRequest++;
						} else if (error != null){
							Uplog.err(TAG, "Erro na resposta do Request: Request inexistente no facebook!");
						}
					} else {
						Uplog.log(TAG, "Nao eh pra esse usuario!");
					}
				
					// Depois que receber todas as requests, resetar todos os contadores usados ateh o momento.
					// A last reply without data first sends the requests that are stored and not yet sent.
					if (counterRequest == incomingRequests.length) {
						// Example: three ids where only the first two carry data. After them
						// indexRequest is 2 and nothing has been sent yet, so the third reply
						// sends slots 0 and 1 with quantity 1.
						if (!sentToSaveGame && indexRequest > 0) {
							processRequestIds(requests, indexRequest - 1);
							deleteRequest(requestsToDeleted);
						}
						// Resetting the shared counters lets the next incoming batch start at slot
						// 0.
						counterRequest = 0;
						indexRequest = 0;
						sentToSaveGame = false;
						
						Uplog.log("Delete Requests", "Antes do Clear: " + "Request to be deleted isEmpty: " + requestsToDeleted.isEmpty() + 
								" requestsToDeleted size: " + requestsToDeleted.size());
						requestsToDeleted.clear();
						Uplog.log("Delete Requests", "Depois do Clear: " + "Request to be deleted isEmpty: " + requestsToDeleted.isEmpty() + 
								" requestsToDeleted size: " + requestsToDeleted.size());
					}
				}
			});
    		
    		requestBatch.add(request);
		}
    	
    	requestBatch.executeAsync();
    }
    
    private static void processRequestIds(FBFriendRequest[] fbRequests, int quantity){
    	// quantity is the last filled slot, not a count. Each of the four arrays holds quantity+1
    	// entries copied from slots 0 through quantity. insertNewRequests receives that same
    	// quantity together with playerID.
    	Uplog.log("Requests", "Agora eh so mandar para a SaveGame e deletar as requests processadas");
    	
    	String[] friendsIDs = new String[quantity+1];
    	int[] itemIds = new int[quantity+1]; 
    	String[] requestTypes = new String[quantity+1];
    	String[] requestDates = new String[quantity+1];
    	
    	for (int j = 0; j < quantity+1; j++) {
    		Uplog.log(TAG, "Index: " + j);
			friendsIDs[j] = fbRequests[j].senderFacebookId;
			itemIds[j] = fbRequests[j].itemId;
			Uplog.log(TAG, "FbRequest: " + fbRequests[j].itemId);
			Uplog.log(TAG, "ItemIds: " + itemIds[j]);
			requestTypes[j] = fbRequests[j].requestType;
			requestDates[j] = fbRequests[j].requestDate;
		}
    	
    	Uplog.log(TAG, "Antes de chamar o Insert New Requests");
    	CppCaller.insertNewRequests(playerID, quantity, friendsIDs, itemIds, requestTypes, requestDates);
    }
    
    private static void deleteRequest(List<String> requestsToDeleted) {
		// Sends a DELETE for each stored request id in one batch. The replies are ignored, so a
		// failed delete goes unreported.
		Uplog.log(TAG, "deleteRequest");
		
		RequestBatch requestBatch = new RequestBatch();
		
		for (String requestToDelete : requestsToDeleted)
		{
			Uplog.log("Delete Request", "Request to delete: " + requestToDelete);
			
			Request request = new Request(Session.getActiveSession(), requestToDelete, null, HttpMethod.DELETE, new Request.Callback() {
				public void onCompleted(Response response) {
				}
			});
			requestBatch.add(request);
		}
		
		requestBatch.executeAsync();	
	}
    
    /**
     * Runs the blocking downloadPlayerInfo off the calling thread, because that method waits on
     * executeAndWait.
     */
    private static class DownloadPlayerInfoTask extends AsyncTask<Void, Void, Void> {
		 @Override
		 protected Void doInBackground(Void... unused) 
		 {
			 System.out.println("downloadPlayerInfo doInBackground");
			 FacebookController.downloadPlayerInfo();
			 return null;
		 }
	
		 protected void onProgressUpdate() 
		 {
	
		 }
		 protected void onPostExecute() 
		 {
		 }
	}
    // GRAPH REQUESTS
    private static void downloadPlayerInfo(Session session)
    {
    	System.out.println( "downloadPlayerInfo(final Session session)" );
    	
    	// onSessionStateChange calls this for every opened state. The Void array goes to
    	// doInBackground, which does not use it.
    	new DownloadPlayerInfoTask().execute( new Void[]{null, null, null} );
    }
    
    private static void downloadPlayerInfo(){
    	System.out.println( "downloadPlayerInfo" );
    	
    	Bundle params = new Bundle();
    	// token_for_business is stored for getTokenForBusiness. The remaining fields stay in
    	// meUser for getUserInformation and getUserTimeZone.
    	params.putString("fields", "name,first_name,last_name,gender,birthday,timezone,token_for_business,locale,email");
    	String path = "/me/";
    	Request request = new Request(
			Session.getActiveSession(),
			path,
			params,
			HttpMethod.GET,
			new Request.Callback() {
				@Override
				public void onCompleted( Response response ) {
					
					System.out.println( "downloadPlayerInfo onCompleted" );
					
					final Session session = Session.getActiveSession();
					// A null reply marks the login as failed. The network toast and the button
					// reset appear only when a user action started the login.
					if(response == null){
						Uplog.log(TAG, "Erro no Fetch User Details");
						isLoggedIn = false;
						
						if (loginAction != kOpenSession)
						{
							Toast.makeText(thisActivity.getApplicationContext(), getStr("str_Network_error"), Toast.LENGTH_SHORT).show();
							setInviteButtonPressedFalse();
						}
					}else if (session == Session.getActiveSession() && !getIsLoggedIn()) {
						
						Uplog.log(TAG, "ResponseString: " +response.toString());
						GraphUser user = response.getGraphObjectAs(GraphUser.class);
						
						if (user == null) {
							isLoggedIn = false;
						} else {
							
							meUser = user;
							playerID = Long.parseLong(user.getId());
							tokenForBusiness = (String)user.getProperty("token_for_business");
							isLoggedIn = true;
							CppCaller.saveFacebookInfo();
				   	        	
				   	        	// canShare stays true when the stored last Facebook ID is
				   	        	// "default" or equals this player. If another account's ID is
				   	        	// stored, the posting follow-ups below are skipped.
				   	        	boolean canShare = true;
				   	        	if(!CppCaller.getLastFacebookID().equals("default") && !CppCaller.getLastFacebookID().equals(String.valueOf(playerID))) 
				   	        		canShare = false;
							
							LoadingView.showLoading();
				   	    
				   	        	CppCaller.setPlayer(user.getId(), user.getFirstName(), user.getLastName());
				   	        	Uplog.err(TAG, "ID baixado do Face: " + playerID);
				   	        	CppCaller.loadFBRequests(playerID);
				   	        	CppCaller.userLoggedIn(user.getId());
							
				   	        	// With user_friends, the friend list downloads in the same
				   	        	// blocking call. Without it, the leaderboard is told of the login
				   	        	// on the GL thread.
				   	        	if(isHavePermission("user_friends"))
				   	        	{
					   	        	if (loginAction == kLoginAndRequestLives )
					   	        		openUIFacebookToRequestLivesFriendPicker();
					   	        	downloadFriendsInfo();
				   	        	}
				   	        	else 
				   	        	{
				   	        		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
							    		
							    		@Override
							    		public void run() 
							    		{
							    			Uplog.err(TAG, "Chama: leaderboardFacebookLoggedInCallback");
							    			CppCaller.leaderboardFacebookLoggedInCallback();
							    		}
							    	});
				   	        	}
				   	        	
				   	        	// Exactly one follow-up runs, chosen by loginAction. The login
				   	        	// toast, the incoming-URL processing and the friend picker ignore
				   	        	// canShare. The posting branches and the kOpenSession URL check
				   	        	// need canShare.
				   	        	if( loginAction == kJustLogin )
									showLoginSucessToast();
								else if(loginAction == kLoginAndCallProcessIncomingUrl) {
									processIncomingRequest(staticIcomingRequestsArray);
									
									// processIncomingRequest has already built its batch from
									// these ids, so clearing the slots afterwards does not affect
									// it.
									for(int j=0;j<staticIcomingRequestsArray.length;j++){
										Uplog.log(TAG, "Limpando array Statico!");
										staticIcomingRequestsArray[j] = null;
									}
								}
								else if( loginAction == kLoginAndCallRequestLivesFriendPicker )
									openUIFacebookToRequestLivesFriendPicker();
								else if( canShare )
								{
									if (loginAction == kLoginAndPost )
										postScore();
									else if (loginAction == kLoginAndPostLevelCompleted )
									{
										Uplog.log(TAG, "Entra no IF kLoginAndPostLevelCompleted");
										tryPostLevelCompleted(levelToPostStatic, scoreToPostStatic); 
									}
									else if (loginAction == kLoginAndPostWinBooster)
									{
										Uplog.log(TAG, "Entra no IF kLoginAndPostWinBooster");
										tryPostWinBooster(boosterNameToPostStatic, imgPathToPostStatic);
									}
									else if (loginAction == kLoginAndSendBrag)
										trySendBrag();
									else if (loginAction == kPostOpenGraph)
									{
										Uplog.log(TAG, "Pedido de permiss\ufffdo para Post de Open Graph...");
										
										Uplog.log(TAG, "Resultado do pedido de permiss\ufffdo de post!");
										Uplog.log(TAG, "Session Permissions granted: " + session.getPermissions());
								          
								        // Set back to kOpenSession before the post runs, so a
								        // later login does not repeat it.
								        loginAction = kOpenSession;
								        if(session.getPermissions().contains("publish_actions"))
								        {
									  		 if(methodToCallAfterAskPermission.equals("tryPostLevelCompleted"))
									  			 FacebookController.publishOpenGraphLevelCompleted(levelToPostStatic, scoreToPostStatic);
									  		 else if (methodToCallAfterAskPermission.equals("tryPostWinBooster"))
									  			 FacebookController.publishOpenGraphWinBooster(boosterNameToPostStatic, imgPathToPostStatic);
									  		
									  		 methodToCallAfterAskPermission = "";
								        }
								        else
								        {
									      Uplog.log(TAG, "Publish_Actions negada!");
									      Uplog.log(TAG, "Session Permissions granted: " + session.getPermissions());
									      
								           if(methodToCallAfterAskPermission.equals("tryPostLevelCompleted"))
								        	   CppCaller.setGameWinShareButtonEnabled(true);
								           else if (methodToCallAfterAskPermission.equals("tryPostWinBooster"))
								        	   CppCaller.setUnlockedBoosterShareButtonEnabled(true);
								        }
									}
									else if (loginAction == kOpenSession)
										processIncomingURL();
								}
				   	        
				   	        	// The login callback is queued on the GL thread after whichever
				   	        	// follow-up ran.
				   	        	Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
									
									@Override
									public void run() {
											CppCaller.loginCallBack();
									}
								});
						}
					}
				}
			} );	
			// Blocks the calling thread until the reply and its callback finish, which is why this
			// runs inside DownloadPlayerInfoTask.
			request.executeAndWait();
    }
        
	public static String getTokenForBusiness() {
		return tokenForBusiness;
	}

    /**
     * Returns any property of the /me reply by name as a string. Returns "" when no user is
     * loaded, the property is missing, or reading it throws.
     */
    public static String getUserInformation( String information ) {  
    	try
    	{
    		Uplog.log(TAG, "getUserInformation: " + information);
    		if( meUser != null )
    		{
    			Object info = meUser.getProperty( information );
    			if( info != null )
    				return info.toString();
    		}
    	}
    	catch(Exception e){}
        
        return "";
    }
    
    /**
     * Returns -100 when no user is loaded or the timezone property is missing or not an integer.
     */
    public static int getUserTimeZone() {  
    	try
    	{
    		if( meUser != null )
    		{
    			return Integer.valueOf(meUser.getProperty( "timezone" ).toString());
    		}
    	}
    	catch(Exception e){}
    	
        return -100;
    }

    public static void rerequestUserFriendsPermission()
    {
    	Uplog.log(TAG, "Rerequest User Friends Permission");
    	// kUserFriends makes the status callback handle the answer and then open the picker or
    	// download friends.
    	permissionRequestAction = kUserFriends;
    	Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(thisActivity, "user_friends");
  	    newPermissionsRequest.setCallback(FacebookController.callback);
  	    Session.getActiveSession().requestNewReadPermissions(newPermissionsRequest);
    }
    
    public static void downloadFriendsInfo() {
    	// Each friend goes to CppCaller.addFriend, then the finish notice is queued on the GL
    	// thread. A lives request still pending after login moves on to prepareFriendsToRequest.
    	Request friendsRequest = Request.newMyFriendsRequest(Session.getActiveSession(), new Request.GraphUserListCallback() {
    		 @Override
			  public void onCompleted(List<GraphUser> users, Response response) {
				  if(response != null && users != null){
					   for(GraphUser graphFriend : users)
					   {
						   CppCaller.addFriend(graphFriend.getId(), graphFriend.getFirstName(), graphFriend.getLastName());
					   }
			    	   Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			    		

			    			@Override
			    			public void run() 
			    			{
			    				CppCaller.friendsInfoDownloadFinished();
			    				
			    			}
			    		});
			    	   
			    	   if( loginAction == kLoginAndRequestLives )
			    		   prepareFriendsToRequest();    
				  }
			  }
    	      });
    	
    	Bundle params = friendsRequest.getParameters();
    	// Only id and names are asked for, with a limit of 5000 friends in the reply.
    	// executeAndWait blocks, so callers must be off the main thread.
    	params.putString("fields","id,first_name,last_name"); 
    	params.putString("limit","5000"); 
	    Uplog.log("DownloadFriendsInfo executeAndWait");
    	friendsRequest.executeAndWait();
    }
    
    /**
     * Closes the session, clears its stored token and unsets the active session. The toast and
     * logoutCallBack follow in that order.
     */
    public static void facebookLogout(){	
    	isLoggedIn = false;
    	if (Session.getActiveSession() != null) {
    		Session.getActiveSession().closeAndClearTokenInformation();
    	} 
    	
    	Session.setActiveSession(null);
		showLogoutSucessToast();
		CppCaller.logoutCallBack();
    }
    
    public static boolean getIsLoggedIn() {
    	return isLoggedIn;
    }
    
    public static void postScore() {
    	// Posting goes through the link share dialog; when canPresentShareDialog is false, nothing
    	// happens.
    	postStatusUpdate();
    }
    
    //SHARE DIALOG VIA IMPLICIT HELPER METHOD
    private static FacebookDialog.ShareDialogBuilder createShareDialogBuilderForLink() {
        return new FacebookDialog.ShareDialogBuilder(thisActivity)
                .setName("Witch Puzzle")
                .setDescription("Witch Puzzle: The Best Match 3 Puzzle Game Ever!")
                .setLink("http://link.example/game");
    }

    private static void postStatusUpdate() {
        if (canPresentShareDialog) {
            FacebookDialog shareDialog = createShareDialogBuilderForLink().build();
            // Tracking the call lets onActivityResult pass the dialog's result to dialogCallback.
            uiHelper.trackPendingDialogCall(shareDialog.present());
        }
    }
    
    private static boolean hasPublishPermission() {
        // Returns false when no session is active.
        Session session = Session.getActiveSession();
        return session != null && session.getPermissions().contains("publish_actions");
    }
    
    public static void tryPostScore(){
    	// When logged out, the post waits for login with kLoginAndPost and runs in the /me reply
    	// if canShare holds.
    	if( getIsLoggedIn() )
			postScore();
		else {
		   	loginAction = kLoginAndPost;
		   	FacebookController.login();
		}
    }
    
    public static void tryRequestLives() {
    	// When logged out, kLoginAndRequestLives makes the /me reply or the friend download
    	// continue to the friend flow.
    	Uplog.log(TAG, "Try Request Lives");
    	
    	if(getIsLoggedIn()) {
       		prepareFriendsToRequest();
        } else {
        	loginAction = kLoginAndRequestLives;
        	FacebookController.login();
        }
	}
    private static void prepareFriendsToRequest()
    {
    	// With friends loaded, the ask popup shows. With none but user_friends granted, only the
    	// internet toast shows. Without the permission, it is re-requested. The Facebook buttons
    	// are re-enabled in every case.
    	if(CppCaller.getFriendsQuantity() > 0)
			CppCaller.showAskFriendsPopUp();
		else
		{
			Uplog.log(TAG, "Else do Prepare Friends");
			if( isHavePermission("user_friends") )
			{
				Uplog.log(TAG,"[FacebookController] Possui a User Friends Permission");
				showCheckInternetDialog();
			}
			else
			{
				Uplog.log(TAG,"[FacebookController] N\ufffdo possui a User Friends Permission");
				rerequestUserFriendsPermission();
			}
		}
    	
		CppCaller.reactiveFacebookButtons();
    }
    
    /**
     * Recipient ids collected for sendAskLivesRequest, which empties the list when it runs.
     */
    static ArrayList<String> askLivesIDs = new ArrayList<String>();
    private static void addIDToAskLivesRequest(String id){
    	askLivesIDs.add(id);
    }
    
    private static void sendAskLivesRequest(){
    	
    	// Splits the queued ids into dialogs of up to kMaxFriendRequest recipients, with at most
    	// five dialogs. Example: 120 ids give dialogs of 50, 50 and 20, maxRequestWindows ends at
    	// 2 and askLivesPopUps becomes 3. Ids past 250 are dropped by the clear.
    	sendRequest = false;
    	int maxRequestWindows = 5;
    	while(askLivesIDs.size() > 0 && maxRequestWindows > 0){
    		
    		ArrayList<String> currentWindowFriends = new ArrayList<String>();
    		
    		// Taking from index 0 keeps the ids in the order they were added.
    		for(int i=0;i<kMaxFriendRequest && askLivesIDs.size()>0;i++){
    			currentWindowFriends.add(askLivesIDs.get(0));
    			askLivesIDs.remove(0);
    		}
    		
    		maxRequestWindows--;
    		openUIFacebookToRequestLives(currentWindowFriends);  	
    	}
    	
    	Uplog.log(TAG, "maxRequestWindows: " + maxRequestWindows);
    	askLivesPopUps = 5 - maxRequestWindows;
    	askLivesIDs.clear();
    }
     
    private static void openUIFacebookToRequestLives(final ArrayList<String> currentWindowFriends) {
    	// Builds the request dialog on the UI thread with the given recipients and the ASK data
    	// that processIncomingRequest reads back. Each completion re-enables the ask buttons and
    	// lowers askLivesPopUps by one.
    	Uplog.log(TAG, "Open Ui Facebook To Request Lives");

		thisActivity.runOnUiThread(new Runnable() {
			public void run() {
				Bundle params = new Bundle();
				params.putString("title",  getStr("str_Need_more_lives"));
				params.putString("message", getStr("str_I_need_more_lives_could_you_help_me"));
				params.putString("to",
						TextUtils.join(",", currentWindowFriends.toArray(new String[currentWindowFriends.size()])));
				params.putString("data", "{\"action\":\"ASK\", \"idItemFK\":11, \"request_type\":\"ask_life\"}");
				params.putString("frictionless", "1");
				
				WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(thisActivity, Session.getActiveSession(), params))
					.setOnCompleteListener(new WebDialog.OnCompleteListener() {
								public void onComplete(Bundle values,FacebookException error) {
									Uplog.log(TAG, "REATIVA O BOTAO DO FACEBUG");
									CppCaller.reactiveAskForLivesButtons();
									askLivesPopUps--;
									// A cancel only logs, and a non-service failure shows the
									// network toast. A service error from the server shows
									// nothing.
									if (error != null) {
										error.printStackTrace();
										if (error instanceof FacebookOperationCanceledException) 
										{
											Uplog.log(TAG,"Request cancelled");
										} else if (!(error instanceof FacebookServiceException)) 
										{
											Uplog.log(TAG, "Network Error");
											Toast.makeText(thisActivity.getApplicationContext(), getStr("str_Network_error"),Toast.LENGTH_SHORT).show();
										}	
									}else {
										final String requestId = values.getString("request");
										// A request id in the result means the request went out,
										// so the recipients are passed to sendRequestToServer.
										if (requestId != null) {
											sendRequest = true;
											Uplog.log(TAG,"Request sent");
											
											//Ask Lives ramo, envio das requests
											sendRequestToServer("ASK", 11, values);
											
										} else 
										{
											Uplog.log(TAG,"Request cancelled");
										}
									}
									// Called after success, cancel and error alike, so the toasts
									// wait until the last dialog of the set has closed.
									waitForYourFriendsMessage();
						}
				})
				.build();
				
				//REMOVE BARRA DE STATUS DO ANDROID
		    	Window dialog_window= requestsDialog.getWindow();
		    	// Sets the fullscreen flag on the dialog window so the status bar stays hidden
		    	// while it shows.
		    	dialog_window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
				
				requestsDialog.show();
			}
		});

	}
    private static void openUIFacebookToRequestLivesFriendPicker() {
    	
    	// When logged out, kLoginAndCallRequestLivesFriendPicker makes the /me reply reopen this
    	// picker after login.
    	if( !getIsLoggedIn() )
    	{
	    	loginAction = kLoginAndCallRequestLivesFriendPicker;
	    	FacebookController.login();
    	}
    	else
    	{
			thisActivity.runOnUiThread(new Runnable() 
			{
				public void run() 
				{
					Bundle params = new Bundle();
					params.putString("title",  getStr("str_Need_more_lives"));
					params.putString("message", getStr("str_I_need_more_lives_could_you_help_me"));
					// No to parameter is set, so the recipients are chosen inside the dialog. The
					// ASK data matches what processIncomingRequest reads.
					params.putString("data", "{\"action\":\"ASK\", \"idItemFK\":11, \"request_type\":\"ask_life\"}");
					params.putString("frictionless", "1");
					
					final WebDialog requestsDialog = ( new WebDialog.RequestsDialogBuilder(thisActivity, Session.getActiveSession(), params ) ).setOnCompleteListener( new WebDialog.OnCompleteListener() 
					{
					            	
						public void onComplete(Bundle values,FacebookException error) 
						{
							// Buttons are re-enabled first, whatever the outcome.
							CppCaller.reactiveFacebookButtons();
							if (error != null) 
							{ 
								error.printStackTrace();
					
					            if (error instanceof FacebookOperationCanceledException) 
					            {
					            	// usuario cancelou
					            } 
					            else if (!(error instanceof FacebookServiceException)) 
					            {
					            	Toast.makeText(thisActivity.getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
					            }
					                  
						    } 
					        else 
					        {
						        final String requestId = values.getString("request");
					              
						        if (requestId != null)
						        {
					                 // The two toasts show right away here, unlike the
					                 // multi-dialog flow, which waits for askLivesPopUps to reach
					                 // zero.
					                 Toast.makeText(thisActivity.getApplicationContext(), getStr("str_Request_sent"), Toast.LENGTH_SHORT).show();
					                 Toast.makeText(thisActivity.getApplicationContext(), getStr("str_Now_wait_for_your_friends_to_send_you_lives"), Toast.LENGTH_SHORT).show();
					                 
					                 sendRequestToServer("ASK", 11, values);
						        }
					        } 
					    }
				    }).build();
					
					//REMOVE BARRA DE STATUS DO ANDROID
			    	Window dialog_window= requestsDialog.getWindow();
			    	dialog_window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    	
					requestsDialog.show();			
				}
			});
    	}
	}
    
    private static void sendRequestToServer(String action, int idItemFK, Bundle values)
    {
    	Uplog.log( TAG, "sendRequestToServer" );
    	// Reads recipients from the keys to[0], to[1] and so on until a key is missing. Example:
    	// to[0]=A and to[1]=B give the array {A, B}, and the missing to[2] ends the loop. Empty
    	// values are skipped without stopping it. A null bundle sends nothing.
    	if( values != null )
    	{
    		Uplog.log( TAG, "Print Values: " + values.toString() );
			String friendId;
			int index = 0;
			ArrayList<String> activeFriendArray=new ArrayList<String>();  
			
			do
			{
				friendId = values.getString("to["+index+"]");
				if(!TextUtils.isEmpty(friendId))
				{
					Uplog.log( TAG, "Friend Id: " + friendId );
					activeFriendArray.add(friendId);
				}
				index++;
			} while( friendId != null );
			
			String[] friendIds = new String[activeFriendArray.size()];
			for (int i=0;i<activeFriendArray.size();i++)
			{
				friendIds[i]=activeFriendArray.get(i);
			}
			
			Uplog.log( TAG, "Envia a request aos amigos." );
			
			CppCaller.sendRequestToFriends(action, idItemFK, friendIds);
    	}	
    }

	private static void waitForYourFriendsMessage()
    {
	  Uplog.log(TAG, "PopUp: " + askLivesPopUps);
	  // Shows the sent toasts only when at least one dialog sent a request and no dialog of the
	  // set is still open.
	  if(sendRequest == true && askLivesPopUps == 0)
	  {
			Toast.makeText(thisActivity.getApplicationContext(), getStr("str_Request_sent"), Toast.LENGTH_SHORT).show();
			Toast.makeText(thisActivity.getApplicationContext(), getStr("str_Now_wait_for_your_friends_to_send_you_lives"), Toast.LENGTH_SHORT).show();
	  }
    }
    
    public static void showLoginSucessToast()
    {
    	// Posted to the UI thread because callers may run on the GL or a background thread.
    	thisActivity.runOnUiThread(new Runnable() {
    		
			public void run() {
				Uplog.log(TAG, "Show Login Sucess Toast");
				Toast.makeText(thisActivity, getStr("str_Youre_now_logged_in"), Toast.LENGTH_SHORT).show();
			}
		});
    	
	}
    public static void showLogoutSucessToast()
    {
    	thisActivity.runOnUiThread(new Runnable() {
    		
			public void run() {
				Uplog.log(TAG, "Show Logout Sucess Toast");
				Toast.makeText(thisActivity, getStr("str_Youre_now_logged_out"), Toast.LENGTH_SHORT).show();
			}
		});
	}
    
    public static void showCheckInternetDialog()
    {
    	// Used both after a failed Open Graph post and when the friend flow finds no friends
    	// despite having user_friends.
    	thisActivity.runOnUiThread(new Runnable() 
    	{
			public void run() 
			{		
				// The toast shows only when a user action started the flow. kOpenSession stays
				// silent.
				if( loginAction != kOpenSession) 
				{
					Uplog.log( TAG, "Check Internet Dialog" );
					Toast.makeText( thisActivity, getStr("str_Internet_connection_failed"), Toast.LENGTH_LONG).show();
				}
			}
		});
    }
    
    public static void setInviteButtonPressedFalse()
    {
    	// Re-enables the Facebook buttons after a failed /me fetch.
    	CppCaller.reactiveFacebookButtons();
    }
    
    public static long getPlayerID(){
    	Uplog.err(TAG, "Player ID retornado da FacebookController: " + playerID);
    	return playerID;
    }
    
    public static void tryPostLevelCompleted( int level, int score )
    {
    	Uplog.log(TAG, "tryPostLevelCompleted");
    	if(getIsLoggedIn())
    	{
    		if(isHavePermission("publish_actions"))
    			publishOpenGraphLevelCompleted(level, score);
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
             Uplog.log(TAG, "N\ufffdo estava logado");
             loginAction = kLoginAndPostLevelCompleted;
             levelToPostStatic = level;
             scoreToPostStatic = score;
             FacebookController.login();
         }
    }
    
    private static void publishOpenGraphLevelCompleted( int level, int score )
    {
    	Uplog.log(TAG, "publishOpenGraphLevelCompleted");
    	
    	String theLevel;
		String descripton;
		
		// Levels above getKSLAdd() are numbered as special levels by subtracting it. With
		// getKSLAdd() at 100, level 103 becomes special level 3.
		if(level > CppCaller.getKSLAdd())
        {
        	Map<String, Integer> data = new HashMap<String, Integer>();
        	data.put("[SCORE]", score);
        	data.put("[LEVEL]", level-CppCaller.getKSLAdd());
        	theLevel = getStr("str_Just_scored_x_in_special_level_x_in_witch_puzzle", data);
        	//"Just scored SCORE in special level LEVEL in Witch Puzzle"
        	
        	//str_Special_Level_x_Score_x
        	data = new HashMap<String, Integer>();
	       	data.put("[LEVEL]", level-CppCaller.getKSLAdd());
	       	data.put("[SCORE]", score);
        	descripton = (getStr("str_Special_Level_x_Score_x", data)); // "Special Level LEVEL Score SCORE";
        }
        else
        {
        	Map<String, Integer> data = new HashMap<String, Integer>();
        	data.put("[SCORE]", score);
        	data.put("[LEVEL]", level);
        	theLevel =  getStr("str_Just_scored_x_in_level_x_in_witch_puzzle", data);
        	//"Just scored SCORE in LEVEL in Witch Puzzle"
        	
        	data = new HashMap<String, Integer>();
        	data.put("[LEVEL]", level);
        	data.put("[SCORE]", score);
        	descripton = getStr("str_Level_x_score_x", data); // "Level LEVEL score SCORE";
        }
		
		// The story uses the app icon as its image and "level" as the key that picks the success
		// toast and the share button to re-enable.
		sendOpenGraphToFB("syrilin:level", theLevel, kAppIconFB, descripton, "level", "syrilin:completed", null);
    }
    
    private static void askPublishActionPermission()
    {
	  // The request is built on the UI thread. The caller sets permissionRequestAction and
	  // methodToCallAfterAskPermission beforehand, and the status callback reads them when the
	  // session reports the result.
	  thisActivity.runOnUiThread(new Runnable() 
	  {	
		public void run() 
		{
		  
          Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(thisActivity, Arrays.asList("publish_actions"));
          Session.getActiveSession().requestNewPublishPermissions(newPermissionsRequest);
		}
	  });
	  Uplog.log(TAG, "J\ufffd se foi o disco voador");
    }
    
    public static void tryPostWinBooster( String boosterName, String imgPath )
    {
    	Uplog.log(TAG, "tryPostWinBooster");
        if(getIsLoggedIn())
        {
        	if(isHavePermission("publish_actions"))
                publishOpenGraphWinBooster(boosterName, imgPath);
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
        	FacebookController.login();
        }
    }
    
    private static void publishOpenGraphWinBooster (final String boosterName, final String imgPath)
    {
    	Uplog.log(TAG, "publishOpenGraphWinBooster");
    	Uplog.log(TAG, "Booster para Post: " + boosterName);
		// The booster story uses the caller's image path instead of the app icon.
		sendOpenGraphToFB("syrilin:booster", boosterName, imgPath, getStr("str_Yeahh"), "booster", "syrilin:win", null);
    }
    
	private static void sendOpenGraphToFB ( final String objectForPost, final String strTitle, final String strImg, final String strDescription, final String objectForKey, final String strAction, final ArrayList<String> taggedFriends)
	{
		Uplog.log(TAG, "sendOpenGraphToFB");
	    
	   thisActivity.runOnUiThread(new Runnable() {
	     
	     public void run()
	     {		    	    
			   RequestBatch requestBatch = new RequestBatch();
			    // Create an object
			   OpenGraphObject myObject = OpenGraphObject.Factory.createForPost(objectForPost);
			   // Set the properties of the object
			   myObject.setProperty("title", strTitle);
			   myObject.setProperty("image", strImg);
			   myObject.setProperty("url", kSmartUrl);
			   myObject.setProperty("description", strDescription);
			   // Create an object request
			   Request.Callback objectCallback = new Request.Callback() 
			   {
				   public void onCompleted(Response response) {
			       // Process the returned response
					   FacebookRequestError error = response.getError();
					   
			      if (error != null) {
			    	 Uplog.log(TAG, "Erro ao criar o Objeto OpenGraph");
			         Uplog.log(TAG, error.getErrorMessage());
			         reactiveShareButton(objectForKey);
			         showCheckInternetDialog();
			      } else {
			         Uplog.log(TAG, "Object configurado com sucesso!");
			      }
			   }
			};
			
			Request objectRequest = Request.newPostOpenGraphObjectRequest(Session.getActiveSession(), myObject, objectCallback);
			// Naming the object request lets the action in the same batch refer to its id.
			objectRequest.setBatchEntryName("objectCreate");
			requestBatch.add(objectRequest);
			// Create an action
			OpenGraphAction myAction = OpenGraphAction.Factory.createForPost(strAction);
			// Set the action properties
			myAction.setProperty(objectForKey, "{result=objectCreate:$.id}");
			
			myAction.setExplicitlyShared(true);
			
			if (taggedFriends != null)
			{
				List<GraphObject> tags = new ArrayList<GraphObject>();
				for (String s : taggedFriends)
				{
					// Add the user tag
					final GraphObject user = GraphObject.Factory.create();
					user.setProperty("id", s);
					tags.add(user);
				}
				// Limpa a lista de amigos marcados
				taggedFriends.clear();
				myAction.setTags(tags);
			}
			
			Request.Callback actionCallback = new Request.Callback() 
			{
				public void onCompleted(Response response) {
					 	Uplog.log(TAG, "On Completed da Action valor do Response: " + response.toString());
						// A reply whose text shows a null graph object or an httpStatus of -1
						// counts as a failure before the error field is checked.
						if (response.toString().toLowerCase().contains("graphobject: null") || response.toString().toLowerCase().contains("error: {httpstatus: -1, errorcode: -1, errortype: null")){
						   	Uplog.err(TAG, "Erro na criacao do Objeto ou falha na conexao com a internet.");
						   	Uplog.err(TAG, "Nao foi possivel postar o openGraph");
						   	Uplog.err(TAG, "O objeto eh nulo.");
					    	reactiveShareButton(objectForKey);
					    	showCheckInternetDialog();
							return;
						}
					   // Process the returned response
							FacebookRequestError error = response.getError();
							Uplog.log(TAG, "Pegou response: " + response.getRawResponse());
					     if (error != null) 
					     {
					    	 // Both share buttons are enabled here, and reactiveShareButton below
					    	 // then resets the button for the key.
					    	 CppCaller.setGameWinShareButtonEnabled(true);
					    	 CppCaller.setUnlockedBoosterShareButtonEnabled(true);
					    	 Uplog.log(TAG, "Erro na cria\ufffd\ufffdo da Action para postar Open Graph!");
					         Uplog.log(TAG, "Erro: " + error.getErrorMessage());
					         Uplog.log(TAG, "Erro Body: " + error.getRequestResultBody().toString());
					         Uplog.log(TAG, "Response: " + response.getRawResponse());
							 reactiveShareButton(objectForKey);
					         showCheckInternetDialog();
					      } else {
					       	  Uplog.log(TAG, "Entra no Else");
						      
					       	  try{
				        		 // The reply must hold an id. If it does not, getString throws and
				        		 // the failure path below re-enables the button.
				        		 response.getGraphObject().getInnerJSONObject().getString("id");
				        		 Uplog.log(TAG, "Sucesso na cria\ufffd\ufffdo da Action!");
				        		 
				        		 if(objectForKey.equals("level"))
								   	  Toast.makeText(thisActivity.getApplicationContext(), getStr("str_Your_score_was_successfully_posted"), Toast.LENGTH_SHORT).show();
				        		 else if(objectForKey.equals("booster"))
								   	  Toast.makeText(thisActivity.getApplicationContext(), getStr("str_Your_booster_was_successfully_posted"), Toast.LENGTH_SHORT).show();
				        		 else if(objectForKey.equals("high_score"))
				        			Toast.makeText(thisActivity.getApplicationContext(), getStr("str_Your_brag_was_successfully_posted"), Toast.LENGTH_SHORT).show();
				        			
					       	  }catch (JSONException e) 
					       	  {
	        					Uplog.log(TAG, "JSON error "+ e.getMessage());
							    Uplog.log(TAG, "Exception na cria\ufffd\ufffdo da Action! " + e.getMessage());
							    reactiveShareButton(objectForKey);
			         		    showCheckInternetDialog();
					       	  }	
					      }
				   }
				};

				Request actionRequest = Request.newPostOpenGraphActionRequest(Session.getActiveSession(), myAction, actionCallback);
				requestBatch.add(actionRequest);
				requestBatch.executeAsync();
	          }
	      });
	}

	static void reactiveShareButton (String buttonAction)
	{
		  if(buttonAction.equals("level"))
			  CppCaller.setGameWinShareButtonEnabled(true);
		  if(buttonAction.equals("booster"))
			  CppCaller.setUnlockedBoosterShareButtonEnabled(true);
		  if(buttonAction.equals("high_score"))
	    	  CppCaller.setBragButtonPressed(false);
	}
    
	public static boolean isHavePermission(String permission)
    {
    	Uplog.log(TAG, "isHavePermission");
    	// Returns false without an active session; otherwise checks the session's granted
    	// permission list.
    	Session session = Session.getActiveSession();
    	if( session == null )
    	{
    		Uplog.log(TAG, "N\ufffdo tem a permission");
    		return false;
    	}
    	
    	List<String> permissions = session.getPermissions();
    	if( permissions.contains(permission) )
    	{
    		Uplog.log(TAG, "Tem a permission");
   		 	return true;
    	}
    	
    	Uplog.log(TAG, "N\ufffdo tem a permission");
    	return false;
    }
    
    
    public static String getAccessToken( )
    {
    	// Returns "0" while logged out, otherwise the token of the active session.
    	String token = "0";
    	if (FacebookController.getIsLoggedIn())
    		token = Session.getActiveSession().getAccessToken();
    	return token;
    }
    
    /**
     * Recipients for openUIFacebookToGiveItems, cleared after each completion of that dialog.
     */
    static ArrayList<String> sendItemsIds= new ArrayList<String>(); 
    public static void addIdToSendItemsArray(String strId)
    {
    	sendItemsIds.add(strId);
    }
    
    public static void openUIFacebookToGiveItems( final int tagButtonLeaderboard )
    {
	   // Opens a GIVE request dialog for the collected ids. On success it sends the GIVE request
	   // for those ids, clears consumed requests and shows a toast. On cancel or network failure
	   // it re-enables the leaderboard button tagged tagButtonLeaderboard.
	   Uplog.err(TAG, "openUIFacebookToGiveItems");
	   thisActivity.runOnUiThread(new Runnable() 
	   {
		   public void run() 
		   {
				Bundle params = new Bundle();
				params.putString("title",  getStr("str_Send_lives_to_your_friends"));
				params.putString("message", getStr("str_Here_is_more_life_for_you_enjoy_it"));
				params.putString("to", TextUtils.join(",", sendItemsIds.toArray(new String[sendItemsIds.size()])));
				params.putString("data", "{\"action\":\"GIVE\", \"idItemFK\":11, \"request_type\":\"ask_life\"}");
				params.putString("frictionless", "1");
				
				final WebDialog requestsDialog = ( new WebDialog.RequestsDialogBuilder(thisActivity, Session.getActiveSession(), params ) ).setOnCompleteListener( new WebDialog.OnCompleteListener() 
				{
						public void onComplete(Bundle values,FacebookException error) 
						{  
							Uplog.log("openUIFacebookToGiveItems - OnComplete");
							if (error != null) 
							{ 
								
								Uplog.log("openUIFacebookToGiveItems - Tem Error");
								
					            if (error instanceof FacebookOperationCanceledException) 
					            {
					            	Uplog.log(TAG,"Request cancelled");
					            	// reativar button
					            	Uplog.err(TAG, "Chama: buttonStateChange4");
									CppCaller.buttonStateChange(tagButtonLeaderboard, true);
					            } 
					            else if (!(error instanceof FacebookServiceException)) 
					            {
					            	// reativar button
					            	Uplog.log(TAG, "Network Error");
					            	Toast.makeText(thisActivity.getApplicationContext(), getStr("str_Network_error"), Toast.LENGTH_SHORT).show();
					            	Uplog.err(TAG, "Chama: buttonStateChange0");
									CppCaller.buttonStateChange(tagButtonLeaderboard, true);
					            }			
						    } 
					        else 
					        {
					        	Uplog.log("openUIFacebookToGiveItems - Sem Error");
					        	final String requestId = values.getString("request");
					              
						        if (requestId != null)
						        {	
						        	String[] friendsArray = new String[sendItemsIds.size()];
						        	for(int i=0;i<sendItemsIds.size();i++)
										friendsArray[i] = sendItemsIds.get(i);
						        	Uplog.err(TAG, "Chama: sendRequestToFriends");
						        	CppCaller.sendRequestToFriends("GIVE", 11, friendsArray);
						        	
						        	// A tag of -1 skips disabling a leaderboard button after a
						        	// successful send.
						        	if(tagButtonLeaderboard != -1)
						        	{
							        	Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() 
										{
											public void run() 
											{
												Uplog.err(TAG, "Chama: buttonStateChange1");
												CppCaller.buttonStateChange(tagButtonLeaderboard, false);
											}
										});	
						        	}
						        	
						        	Uplog.log("Request sent successfully!");
					        		
						        	Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() 
									{
										public void run() 
										{
											Uplog.err(TAG, "Chama: eraseConsumedRequests");
											CppCaller.eraseConsumedRequests();
										}
									});
						        	
					        		Toast.makeText(thisActivity.getApplicationContext(), getStr("str_Youve_sent_lives_to_your_friends"), Toast.LENGTH_SHORT).show();
					        		
						        }
						        else
						        {
						        	Uplog.log(TAG,"Request cancelled");
						        	Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() 
									{
										public void run() 
										{
											Uplog.err(TAG, "Chama: buttonStateChange2");
											CppCaller.buttonStateChange(tagButtonLeaderboard, true);
										}
									});	
						        }
					        }
							// Runs for every outcome, so the next dialog starts from an empty
							// recipient list.
							sendItemsIds.clear();
				        }

				    }).build();

				//REMOVE BARRA DE STATUS DO ANDROID
				Uplog.err(TAG, "REMOVE BARRA DE STATUS DO ANDROID");
		    	Window dialog_window= requestsDialog.getWindow();
		    	dialog_window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    
		    	requestsDialog.show();		
		   }	    
	   });
    }
	
	public static void showMailPermissionError()
	{
		// The toast appears only when user_friends is missing.
		if( !isHavePermission("user_friends") )
	    {					
			thisActivity.runOnUiThread(new Runnable() 
		    { 
		        @Override 
		        public void run() 
		        { 
		        	Toast.makeText(thisActivity.getApplicationContext(), getStr("str_We_cant_show_your_friends_photo_without_permission"), Toast.LENGTH_SHORT).show();
		        }
		    });
	    }
	}
	
	/**
	 * Friend ids tagged in the next brag; sendOpenGraphToFB clears the list once it is used.
	 */
	static ArrayList<String>taggedFriendsIds = new ArrayList<String>();
	
	public static void addToTaggedList(String id)
	{
		taggedFriendsIds.add(id);
	}
	
	public static void trySendBrag()
    {
    	if(getIsLoggedIn())
    	{
    		if(isHavePermission("publish_actions"))
    			sendBrag();
    		else
    		{
    			permissionRequestAction = kPostOpenGraph;
    			methodToCallAfterAskPermission = "trySendBrag";
        		askPublishActionPermission();
    		}
         } 
    	 else
    	 {
    		 loginAction = kLoginAndSendBrag;
    		 FacebookController.login();
    	 }
    }
	
	public static void sendBrag ()
	{
		int theHighscore = CppCaller.getHighscore();
		int theLevel = CppCaller.getLevel();
		String description;
		
		// Same special-level numbering as publishOpenGraphLevelCompleted, with the high score in
		// place of the last score.
		if(theLevel > CppCaller.getKSLAdd())
        {
			Map<String, Integer> data = new HashMap<String, Integer>();
        	data.put("[HIGHSCORE]", theHighscore);
        	data.put("[LEVEL]", theLevel-CppCaller.getKSLAdd());
        	description = (getStr("str_Beat_highscore_x_at_special_level_x", data)); //"Beat your HIGHSCORE at special LEVEL";
        }
        else
        {
        	Map<String, Integer> data = new HashMap<String, Integer>();
        	data.put("[HIGHSCORE]", theHighscore);
        	data.put("[LEVEL]", theLevel);
        	description = (getStr("str_Beat_highscore_x_at_level_x", data)); //"Beat your HIGHSCORE at LEVEL!";
        }
		
		sendOpenGraphToFB("syrilin:high_score", getStr("str_Witch_Puzzle_challenge"), kAppIconFB, description, "high_score", "syrilin:pass", taggedFriendsIds);
	}
	
	private static String getStr(String key, Map<String, Integer> data)
	{
		String result = CppCaller.getStr(key);
		for (Map.Entry<String, Integer> pair : data.entrySet())
		{
		    result = result.replace(pair.getKey(), String.valueOf(pair.getValue()));
		}
		return result;
	}
	
	private static String getStr(String key)
	{
		return CppCaller.getStr(key);
	}
}
