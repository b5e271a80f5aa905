/*
 * Runs the game's main activity: it loads the native library, hosts the cocos2d-x GL view and
 * offers static methods that CppCaller's side of the game and the store code call. onCreate stores
 * the task-root instance in the static thisActivity field. The static methods that touch
 * preferences, system services or the UI read that field, so they only work after that onCreate
 * has run. Lifecycle callbacks pass on to FacebookController, the SOOMLA ServiceManager, Flurry
 * sessions and Crashlytics logs. Beyond that it handles the rating prompt in the "apprater"
 * preferences, store price fetching through a shared GoogleIabHelper, Flurry events, AlarmManager
 * notifications and device information getters.
 */
package com.jalroro.syrilin;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.Session;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.jalroro.syrilin.AppStores.GooglePlayStoreImpl;
import com.soomla.cocos2dx.common.ServiceManager;
import com.soomla.cocos2dx.store.StoreService;
import com.soomla.store.billing.IabHelper;
import com.soomla.store.billing.IabInventory;
import com.soomla.store.billing.IabResult;
import com.soomla.store.billing.google.GoogleIabHelper;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Currency;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class SyriLin extends Cocos2dxActivity{
	
	private static final String TAG = "cocos2d-x debug info";
	
	private static final String APP_TITLE = "Witch Puzzle";// app name
	/**
	 * Package id appended to the market URL, both in openRatingApp and in the dialog's rate
	 * button.
	 */
	private static final String APP_PNAME = "com.jalroro.syrilin";// package
	private static final int REMIND_PERIOD = 1;// Days after which rating dialog appears again
	
    /**
     * Set only by onCreate on a task-root instance and never cleared, so it stays null until then
     * and keeps pointing at that instance after it is destroyed.
     */
    private static Activity thisActivity = null;
    
    static{
    	// Runs once when the class is initialized, before any instance or static method of this
    	// class can run.
    	System.loadLibrary("cocos2dcpp");
    }
    
	@Override
	protected void onCreate (Bundle savedInstanceState)
	{			
		// Started before super.onCreate so that anything logged or thrown during the superclass
		// setup already goes to Crashlytics.
		Crashlytics.start(this);
		UpbeatLog.uLog("On Create");
		super.onCreate(savedInstanceState);
		// A second instance launched into an existing task closes at once, after super.onCreate
		// has run. It never overwrites thisActivity, so the static methods keep using the root
		// instance.
		if (!isTaskRoot()) {
			finish();
		}
		else{
			thisActivity = this;
			FacebookController.setActivity(thisActivity);
			FacebookController.onCreate(savedInstanceState);
			
			//Obtém o parâmetro referrer do Google Play.
			SharedPreferences prefs = thisActivity.getSharedPreferences("installReferrer", Context.MODE_PRIVATE);
			// "default" is the value meaning no referrer is saved. Only a saved value is passed on
			// to CppCaller, and getInstallReferrer uses the same value.
			String referrer = prefs.getString("referrer", "default");
			UpbeatLog.uLog("[Referrer]: " + referrer);
			//Verifica se há um referrer salvo
			if(!referrer.equals("default")){ 
				//Repassa o Referrer para o C++
				CppCaller.sendReferrer(referrer);
			}
			//Busca o advertisingId
			new GooglePlayStoreImpl().fetchAdInfo();
		}
	}
	
	//Busca o advertisingId numa Thread separada.
	public static void fetchAdvertisingId(){
		//Chama a Thread
		new Thread(new Runnable(){
			@Override
			public void run(){
				// Any exception from getAdIdThread is printed and the worker thread ends. The Play
				// Services failures are already caught inside it.
				try{
					getAdIdThread();
				} catch (Exception e ) {
						e.printStackTrace();
				}
			}
		}).start();
	}

	//A Thread chama a getAdvertisingIdInfo para buscar, caso ele não encontre retorna null.
	public static void getAdIdThread(){
		// Runs on the thread started by fetchAdvertisingId.
		UpbeatLog.uLog("getIdThread");
		AdvertisingIdClient.Info adInfo = null;
		//Tenta obter o ID da Advertising.
		try{	
			// getAdvertisingIdInfo blocks on a Play Services call and must not run on the main
			// thread, which is why it runs here. Each of the four listed failures leaves adInfo
			// null.
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(thisActivity);	
			} catch (  IOException   | GooglePlayServicesNotAvailableException | IllegalStateException | GooglePlayServicesRepairableException e){
				//Sem ID disponível, adInfo continua null
		}
		// Reached both with and without an id. With null, saveAdInfo changes nothing, so neither
		// the tracking flag nor the upbeat id is set on this path.
		saveAdInfo(adInfo);
	}
	
	/**
	 * Sends the advertising state to CppCaller: the id only when it changed, the tracking flag as
	 * the inverse of limit-ad-tracking, and a new upbeat id only if none exists. A null adInfo
	 * writes nothing; noAdvertisingId sets values for that case.
	 */
	public static void saveAdInfo(AdvertisingIdClient.Info adInfo){
		UpbeatLog.uLog("saveAdInfo");
		if(adInfo != null){
			
			String persistentID = adInfo.getId();
			
			// Comparing first avoids rewriting the stored id on every launch when Play Services
			// returns the same id.
			if(!persistentID.equals(CppCaller.getDevicePersistentId())){
				CppCaller.setDevicePersistentId(persistentID);
			}
			
			boolean isLAT = adInfo.isLimitAdTrackingEnabled();
			
			// Limit-ad-tracking on means tracking is reported as disabled, and off means enabled.
			if(isLAT== true){
				CppCaller.setAdvertisingTrackingEnabled(false);
			}else{
				CppCaller.setAdvertisingTrackingEnabled(true);
			}
			//Cria o upbeatId do device
			if(!CppCaller.hasDeviceUpbeatId()){
				// A random UUID is created only while none is stored, so the upbeat id survives a
				// reset of the advertising id.
				CppCaller.setDeviceUpbeatId(UUID.randomUUID().toString());
			}
		}
		
	}
	
	// Without an advertising id tracking is off, and the device upbeat ID is still created once.
	public static void noAdvertisingId(){
		// Tracking is always reported off here, whatever value the native side held before.
		CppCaller.setAdvertisingTrackingEnabled(false);
		if(!CppCaller.hasDeviceUpbeatId()){
			CppCaller.setDeviceUpbeatId(UUID.randomUUID().toString());
		}
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Log.d(TAG, "ON CREATE VIEW");
		Crashlytics.log("On Create View");
		// Each call builds a new surface view and registers it again with the ServiceManager
		// singleton below, replacing the earlier activity and view there.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        
        ServiceManager serviceManager = ServiceManager.getInstance();
        serviceManager.setActivity(this);
        serviceManager.setGlSurfaceView(glSurfaceView);
        // The store service is registered after the activity and view are set on the manager.
        serviceManager.registerService(StoreService.getInstance());
        
        // Arguments are red, green, blue, alpha, depth and stencil sizes: a 16-bit RGB565 surface
        // with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
	}
	
	@Override
	protected void onStart()
	{
        Log.d(TAG, "ON START");
		Crashlytics.log("On Start");
		super.onStart();
		
		// The native debug flag decides which Flurry key opens the session. onStop ends it, so
		// every onStart starts one session and every onStop ends one.
		if(CppCaller.getCocosDebug()) {
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_DEBUG_API_KEY");//workspace debug
		} else {
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_RELEASE_API_KEY");//workspace release
		}
		
	}
	
	@Override
	public void onResume() {
		Log.d(TAG, "ON RESUME");
		Crashlytics.log("On Resume");
		// The store services resume before the superclass and pause after it, so the two calls
		// mirror each other.
		ServiceManager.getInstance().onResume();
		super.onResume();
		// The Facebook controller resumes after the superclass and pauses after the store
		// services, in onPause below.
		FacebookController.onResume();
	}
	
	@Override
	public void onPause() {
		Log.d(TAG, "ON PAUSE");
		Crashlytics.log("On Pause");
		super.onPause();
		ServiceManager.getInstance().onPause();
		FacebookController.onPause();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState){
		Log.d(TAG, "ON SAVE INSTANCE STATE");
		Crashlytics.log("On Save Instance State");
		super.onSaveInstanceState(outState);
		// The Facebook controller writes into the same bundle after the superclass has filled it.
		FacebookController.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onStop() {
		Log.d(TAG, "ON STOP");
		Crashlytics.log("On Stop");
		super.onStop();
		// Ends the Flurry session opened in onStart after the superclass stops.
		FlurryAgent.onEndSession(this);
	}
	
	@Override
	public void onDestroy () {
        UpbeatLog.uLog("ON DESTROY");
		super.onDestroy();
		FacebookController.onDestroy();
	}
	
	@Override
	public void onNewIntent(Intent i) {

		Log.d(TAG, "ON NEW INTENT!!");
		Crashlytics.log("On New Intent");
		// Replaces the stored intent so later getIntent calls return this intent and not the
		// launch intent.
		setIntent(i);
		
		
		Log.d(TAG, "Verifica se ha conexao com a internet...");
		// The incoming URL is handled only when a network is up and CppCaller reports the web
		// service off. Otherwise the intent is kept but not processed here, and nothing retries
		// it.
		if(isHaveConnectivity()) {
			if(i != null && !CppCaller.isWebServiceOn()){//Se o webservice estiver desligado processa a URL
				FacebookController.processIncomingURL();
			}
	        
		}
	}
	
	public void onActivityCreated (Bundle savedInstanceState) {
		Log.d(TAG, "ON ACTIVITY CREATED");
		Crashlytics.log("On Activity Created");
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		Log.d(TAG, "ON ACTIVITY RESULT");
		Crashlytics.log("On Activity Result");
		
		super.onActivityResult(requestCode, resultCode, data);
		// The result goes to the active Facebook session first and then to the controller, so both
		// see the same request and result codes.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		FacebookController.onActivityResult(requestCode, resultCode, data);

	}
	
	/**
	 * True only when an active network exists and is connected or connecting. No active network,
	 * for example airplane mode, gives false.
	 */
	private static boolean            isHaveConnectivity ()
	{
			ConnectivityManager cm = (ConnectivityManager)thisActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
			
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			Log.i(TAG,"isHaveConnectivity: "+((netInfo != null) && netInfo.isConnectedOrConnecting()));

			return ((netInfo != null) && netInfo.isConnectedOrConnecting());
	}
	
	/**
	 * Makes the same check as showRatingApp without writing to preferences: false after a
	 * permanent opt-out, otherwise true once a full day has passed since last_prompt.
	 */
	public static boolean canShowRating()
    {
		Log.d(TAG, "Can Show Rating");
		Crashlytics.log("[SyriLin] Can Show Rating"); 
		SharedPreferences prefs = thisActivity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) { return false; }

        // last_prompt holds the time of the last "later", not the first launch. Example: a value
        // of 1,000,000,000 ms gives true from 1,086,400,000 ms on.
        Long date_firstLaunch = prefs.getLong("last_prompt", 0);
        
        // With no last_prompt stored, the default 0 makes this true on the first check.
        if (System.currentTimeMillis() >= (date_firstLaunch + DateUtils.DAY_IN_MILLIS)) {
            return true;
        }
        
        return false;
    }
	
	public static void openRatingApp(){
        thisActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
        // The opt-out is written after startActivity returns, so opening the market page also
        // stops any later prompt.
        ratingSubmitted();
	}
	public static void ratingLater(){
		SharedPreferences prefs = thisActivity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Writing the current time here makes canShowRating and showRatingApp refuse for the next
		// 24 hours.
		Long date_firstLaunch = System.currentTimeMillis();
	    editor.putLong("last_prompt", date_firstLaunch);
	    editor.commit();
	}
	/**
	 * Permanent opt-out; no method shown here clears dontshowagain.
	 */
	public static void ratingSubmitted(){
		SharedPreferences prefs = thisActivity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("dontshowagain", true);
        editor.commit();
	}
	
	public static void showRatingApp() {
		// The dialog has to be built on the UI thread, so the check and the dialog are posted
		// there. This lets native code call the method from its own thread.
		thisActivity.runOnUiThread ( new Runnable() {
			public void run() {

		SharedPreferences prefs = thisActivity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("dontshowagain", false)) { 
	    	SharedPreferences.Editor editor = prefs.edit();
	
	        // Same one-day rule as canShowRating; a missing key reads as 0, so the dialog can show
	        // on the first call.
	        Long date_firstLaunch = prefs.getLong("last_prompt", 0);
	        // Wait at least one day before opening
	        if (System.currentTimeMillis() >= (date_firstLaunch + DateUtils.DAY_IN_MILLIS)){showRateDialog(thisActivity, editor);} 
	
	        // show() returns at once, so this commit runs before any button is pressed and writes
	        // nothing new. The buttons later put into the same editor and commit it themselves.
	        editor.commit();
	  	    	}
		}
	});

	}
	
	/**
	 * Builds a vertical layout with a message and three buttons. Each button writes its choice
	 * through the editor passed in, if that editor is not null, and then dismisses the dialog.
	 */
	public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
		
	   final Dialog dialog = new Dialog(mContext);
	    dialog.setTitle("Rate Witch Puzzle");
	    // Only outside touches are blocked. The back key still cancels the dialog without writing
	    // anything, so the prompt can appear again at the next check.
	    dialog.setCanceledOnTouchOutside(false);
	       // Layout do popup
	    LinearLayout layoutForRating = new LinearLayout(mContext);
	    layoutForRating.setOrientation(LinearLayout.VERTICAL);
	
	    TextView tv = new TextView(mContext);
	    tv.setText("Please, rate us 5 stars! Thank you for your support!");
	    tv.setGravity(Gravity.CENTER);
	    // Width in pixels of the default display; a 1080 px wide screen gives the text a width of
	    // 756 px.
	    int w = thisActivity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
	    //Popup com 70% da tela
	    tv.setWidth((int) (w * 0.7f));
	    tv.setPadding(4, 0, 4, 10);
	    layoutForRating.addView(tv);
	   
	   // Rating buttons
	    Button btnRate5Stars = new Button(mContext);
	    btnRate5Stars.setText("Rate 5 stars!");
	    btnRate5Stars.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
	            if (editor != null) {
	                editor.putBoolean("dontshowagain", true);
	                editor.commit();
	            }
	            // The current level is read when the user accepts and logged as a parameter of the
	            // RatingPopUp2 Flurry event.
	            int level = CppCaller.getLevel();
	            //Register Event LevelWhenAccepted Flurry.
	            Map<String, String> dict = new HashMap<String, String>();
	            dict.put("LevelWhenAccepted", level+"");
	            FlurryAgent.logEvent("RatingPopUp2", dict);
				UpbeatLog.uLog("[SyriLin] LevelWhenAccepted: " + level);
	            
	            dialog.dismiss(); //close the dialog
	        }
		  });
		    layoutForRating.addView(btnRate5Stars);
		    
		    Button btnRemindMeLater = new Button(mContext);
		    btnRemindMeLater.setText("Remind me later");
		    btnRemindMeLater.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		            if (editor != null) {
		            	// Stores the current time as last_prompt, which hides the prompt for one
		            	// day.
		            	Long date_firstLaunch = System.currentTimeMillis();
		                editor.putLong("last_prompt", date_firstLaunch);
		                editor.commit();
		            }	        	
		            dialog.dismiss();
		        }
		    });
		    layoutForRating.addView(btnRemindMeLater);
		
		    Button noRating = new Button(mContext);
		    noRating.setText("No, thanks");
		    noRating.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		            // Declining sets the same permanent flag as rating, so neither choice brings
		            // the prompt back.
		            if (editor != null) {
		                editor.putBoolean("dontshowagain", true);
		                editor.commit();
		            }
		            dialog.dismiss();
		        }
		    });
		    layoutForRating.addView(noRating);
		    dialog.setContentView(layoutForRating);
		    dialog.show();
	}
	
	/**
	 * Stays null until startDownloadPrices runs. getInAppPrices uses it, so the prices can only be
	 * fetched after setup has been started.
	 */
	static GoogleIabHelper helper = null;
	public static void startDownloadPrices() {
		try {
			UpbeatLog.uLog("Criando o IabHelper");
	        IabHelper.OnIabSetupFinishedListener  	OnSetupFinish;
	        OnSetupFinish 	= new IabHelper.OnIabSetupFinishedListener() {
			    @Override
			    public void onIabSetupFinished(IabResult result){
		                // The prices are requested whatever the setup result is. The fetch call in
		                // getInAppPrices sits inside a catch-all.
		                getInAppPrices();
			    }
	        };
		// A new helper replaces the field on every call.
		helper = new GoogleIabHelper();
		helper.startSetup(OnSetupFinish);
		} catch(Exception e) {
			e.printStackTrace();
			UpbeatLog.uLog("Erro no IabHelper");
		}
	}
	public static void getInAppPrices() {
		UpbeatLog.uLog("Get In App Prices");
		// The list order is also the index order of the parallel arrays passed to the native side.
		final List<String> inApps = Arrays.asList(
				"com.jalroro.magicbooksmall"
				, "com.jalroro.magicbookmedium"
				, "com.jalroro.magicbooklarge"
				, "com.jalroro.magicfirecrystalballsmall"
				, "com.jalroro.magicfirecrystalballmedium"
				, "com.jalroro.magicfirecrystalballlarge"
				, "com.jalroro.batsmall"
				, "com.jalroro.batmedium"
				, "com.jalroro.batlarge"
				, "com.jalroro.broomsmall"
				, "com.jalroro.broommedium"
				, "com.jalroro.broomlarge"
				, "com.jalroro.freemovesmall"
				, "com.jalroro.freemovemedium"
				, "com.jalroro.freemovelarge"
				, "com.jalroro.extramovessmall"
				, "com.jalroro.extramovesmedium"
				, "com.jalroro.extramoveslarge"
				, "com.jalroro.extrasecondssmall"
				, "com.jalroro.extrasecondsmedium"
				, "com.jalroro.extrasecondslarge"
				, "com.jalroro.magicwandsmall"
				, "com.jalroro.magicwandmedium"
				, "com.jalroro.magicwandlarge"
				, "com.jalroro.wizardspellsmall"
				, "com.jalroro.wizardspellmedium"
				, "com.jalroro.wizardspelllarge"
				, "com.jalroro.keyssmall"
				, "com.jalroro.keysmedium"
				, "com.jalroro.keyslarge"
				, "com.jalroro.morelives"
				, "com.jalroro.specialpack"
				, "com.jalroro.giftssmall");
		// Runs when the asynchronous fetch completes. It builds three arrays in list order, the
		// SKU ids, numeric prices and store price strings, and also totals the special pack's
		// value in cents.
		IabHelper.FetchSkusDetailsFinishedListener mQueryFinishedListener = new IabHelper.FetchSkusDetailsFinishedListener() {
		    @Override
		    public void onFetchSkusDetailsFinished(IabResult result, IabInventory inv) {
		    	UpbeatLog.uLog("onQueryInventoryFinished");
		       // On a failed query or a missing inventory, nothing is sent to the native side, and
		       // the prices and currency stay as they were.
		       if (result.isFailure() || inv == null){
		    	   return;
		       }
		       else{
					final int size = inApps.size();
		    	   final String[] prices  = new String[size];
		    	   final String[] inAppsArray  = new String[size];
		    	   // Entries whose JSON cannot be read stay at 0.0f.
		    	   final float[]  priceValues  = new float[size];
		    	   float totalSpecialPackPrice = 0.0f;
		    	   // Uses the default locale's layout; the currency is replaced below when the
		    	   // first SKU's JSON can be read.
		    	   NumberFormat moneyFormat = NumberFormat.getCurrencyInstance();
						
						if(size > 0) {
							try{
							// The currency is read from the first SKU in the list only, so the
							// list order decides which product sets it, for the game and for the
							// special pack's format.
							JSONObject sku = new JSONObject(inv.getSkuDetails(inApps.get(0)).getJson());
							CppCaller.setMoneyCurrency(sku.getString("price_currency_code"));
							moneyFormat.setCurrency(Currency.getInstance(sku.getString("price_currency_code")));
							}catch (JSONException e){}
						}
						
						for(int i = 0; i< size; i++) {
							// Localized price text from the store, for example a string with the
							// currency symbol, passed on as shown to the user.
							prices[i] = inv.getSkuDetails(inApps.get(i)).getPrice();
							inAppsArray[i] = inApps.get(i);
							System.out.println("InApp:" + inv.getSkuDetails(inApps.get(i)).toString());
							
							try{
								// Long division truncates to whole cents first. Example: 1,990,000
								// micros / 10000 = 199, then 199 / 100.0f = 1.99.
								JSONObject sku = new JSONObject(inv.getSkuDetails(inApps.get(i)).getJson());
							//micros -> centavos (divisão inteira) -> valor
							priceValues[i] = (sku.getLong("price_amount_micros")/10000)/100.0f;
							}catch (JSONException e){}
									
						  //Logica do Special Pack
							//Special Pack: 15 x Extra Moves (Small Package)
							if(inApps.get(i).equals("com.jalroro.extramovessmall")){
									// Cents per unit times 15. Example: a price of 1,990,000
									// micros gives 199 cents; with a pack quantity of 5 that is
									// 39.8 per unit, so the pack adds 597 cents.
									try 
				    			   {
					    		   JSONObject sku = new JSONObject(inv.getSkuDetails(inApps.get(i)).getJson());
					    		   // Kept in cents, unlike priceValues, because the total is
					    		   // divided by 100 only once, after the loop.
					    		   float inAppPrice = sku.getLong("price_amount_micros")/10000;
					    		   
					    		   //Special Pack: 15 x Extra Moves (Small Package)
					    		   float totalPriceOfBooster = (inAppPrice/CppCaller.getExtraMovesSmallQuantity()) * 15.0f;
					    		   // Only the three small SKUs checked in this loop add to the
					    		   // total; a JSON failure leaves that share out.
					    		   totalSpecialPackPrice += totalPriceOfBooster;
				    			   }catch (JSONException e){}
	       				}//end extra moves small
	       				//Special Pack: 6 x Wizard Spells (Small Package) 
	       				if(inApps.get(i).equals("com.jalroro.wizardspellsmall")){
	       					// Six wizard spells at the small package's price per unit.
	       					try 
			    			   {
				    		   JSONObject sku = new JSONObject(inv.getSkuDetails(inApps.get(i)).getJson());
				    		   float inAppPrice = sku.getLong("price_amount_micros")/10000;
				    		   
				    		   //Special Pack: 6 x Wizard Spells (Small Package) 
				    		   float totalPriceOfBooster = (inAppPrice/CppCaller.getWizardSpellSmallQuantity()) * 6.0f;
				    		   totalSpecialPackPrice += totalPriceOfBooster;
			    			   }catch (JSONException e){}
       					}//end wizard spell small
       					//Special Pack: 6 x Magic Wand (Small Package)
       					if(inApps.get(i).equals("com.jalroro.magicwandsmall")){
       						// Six magic wands at the small package's price per unit.
       						try 
			    			   {
				    		   JSONObject sku = new JSONObject(inv.getSkuDetails(inApps.get(i)).getJson());
				    		   float inAppPrice = sku.getLong("price_amount_micros")/10000;
				    		   
				    		   //Special Pack: 6 x Magic Wand (Small Package)
				    		   float totalPriceOfBooster = (inAppPrice/CppCaller.getMagicWandSmallQuantity()) * 6.0f;
				    		   totalSpecialPackPrice += totalPriceOfBooster;
			    			   }catch (JSONException e){}
       					}//end magic wand small
							
					}//end for
					
		    	   // The total is converted from cents to units here. NumberFormat uses the
		    	   // device's default locale for the layout, and the store's currency for the symbol.
		    	   String specialPackPriceFormatted =  moneyFormat.format(totalSpecialPackPrice/100.0f);
		    	   // Example: a total of 1194 cents is formatted as 11.94 in the store currency.
		    	   System.out.println("Price Formatted: " + specialPackPriceFormatted);
		    	   // Both the numeric value and the formatted string go to the native side, so it
		    	   // can show the text without formatting it again.
		    	   CppCaller.saveTotalSpecialPackPrice(totalSpecialPackPrice/100.0f,specialPackPriceFormatted);
		    	   
					UpbeatLog.uLog("Antes de mandar os pre\u00e7os para o C++");
					// The native flag decides whether the per-SKU prices are sent at all; the
					// special pack total is saved either way.
					if(CppCaller.getShowPrices())
					{UpbeatLog.uLog("Show Prices TRUE");
						CppCaller.sendGooglePlayPrices(inAppsArray,priceValues,prices,size);
					}//end if
		       }
		    	
		    }
		};
		try
		{
			// Returns before the results arrive. Exceptions thrown by this call, including one
			// from a helper that was never set up, are swallowed, and then no prices reach the
			// native side.
			helper.fetchSkusDetailsAsync(inApps, mQueryFinishedListener);
		}catch(Exception e){}
		
			
	}
	
	/**
	 * Example: abtest 2 and group 1 log the event "ABTest2Group1" with no parameters.
	 */
	public static void groupEvent(int abtest, int group){
		String strEvent = "ABTest"+abtest + "Group" + group;		
		FlurryAgent.logEvent(strEvent);
		UpbeatLog.uLog("Event Name: " + strEvent);
	}
	
	public static void flurryEvent(String eventName){
		FlurryAgent.logEvent(eventName);
		Log.d(TAG, "EventName: " + eventName);
	}
	
	/**
	 * The friend count is sent as a string parameter, since Flurry event parameters are string
	 * maps.
	 */
	public static void inviteFriendsEvent(int friends){
		Map<String, String> dict = new HashMap<String, String>();
        dict.put("friendsNum", friends+"");
		FlurryAgent.logEvent("InvitedFriends", dict);
		Log.d(TAG, "FriendsNum: " + friends);
	}
	
	/**
	 * The parameter name comes from the caller and becomes the key, with the level as its value,
	 * under the fixed event LevelDesign.
	 */
	public static void levelDesignEvent(String parameter, int level){
		Map<String, String> dict = new HashMap<String, String>();
        dict.put(parameter, level+"");
		FlurryAgent.logEvent("LevelDesign", dict);
		Log.d(TAG,"Parametros e Valores -> : " + parameter+ ": "+ level);
	}
	
	/**
	 * Like levelDesignEvent, but the caller also chooses the event name.
	 */
	public static void levelEvent(String event, String parameter, int level){
		Map<String, String> dict = new HashMap<String, String>();
		dict.put(parameter, level+"");
		FlurryAgent.logEvent(event, dict);
		Log.d(TAG,"Parametros e Valores -> : " + parameter+ ": "+ level);
	}
	
	
	/**
	 * The score arrives already as a string and is logged under the event LevelTotal.
	 */
	public static void levelScore(String levelScore){
			Map<String, String> dict = new HashMap<String, String>();
	        dict.put("LevelScore", levelScore+"");
			FlurryAgent.logEvent("LevelTotal", dict);
			Log.d(TAG, "LevelScore: " + levelScore);
	}
	
	public static void openPopUpBoosterEvent(String eventName, int abTest){
		Map<String, String> dict = new HashMap<String, String>();
        // Key and value both carry the test number; abTest 3 gives the key "PopUpOpenAB3" with the
        // value "3".
        dict.put("PopUpOpenAB"+ abTest, abTest+"");
        FlurryAgent.logEvent(eventName, dict);
		Log.d(TAG, "PopUpOpenAB"+ abTest +": " + abTest);
	}
	
	/**
	 * Logs one InAppPurchase event whose keys are split by A/B test, so the same purchase lands
	 * under inAppAB<n> and inAppTypeAB<n> for its test.
	 */
	public static void inAppPurchaseEvent(String inAppType, String formatedPrice, int abTest, int currentLevel, int lostCountStreak){
		Map<String, String> dict = new HashMap<String, String>();
		dict.put("inAppAB" + abTest, formatedPrice);
		dict.put("inAppTypeAB" + abTest, inAppType);
		dict.put("InAppType", inAppType);
		dict.put("CurrentLevel", "" + currentLevel);
		dict.put("LostCountStreak", "" + lostCountStreak);
		// Combines level and losing streak into one value; level 12 with a streak of 3 gives
		// "LV12_LCS3".
		dict.put("LostCountStreakLevel", "LV" + currentLevel + "_LCS" + lostCountStreak);
		FlurryAgent.logEvent("InAppPurchase", dict);
	}
	
	//Substitui "%%" pelo código do país
    public static void sendLifeTimeValueToFlurry(String formatedPrice){
    	
    	// The country comes from the resource configuration, not from Locale.getDefault.
    	String country = thisActivity.getResources().getConfiguration().locale.getCountry();
    	// Every "%%" is replaced; "1.99 %%" with country "US" becomes "1.99 US". A string without
    	// "%%" is logged unchanged.
    	String priceInAppCountry = formatedPrice.replace("%%", country);
    	Map<String, String> dict2 = new HashMap<String, String>();
		dict2.put("LifeTimeValue", priceInAppCountry);
		FlurryAgent.logEvent("InAppPurchase2", dict2);
    } 
    //Send the value InApp Level + Flurry
    public static void sendLevelInAppTypeToFlurry(int level, String inApp_Type){
		// Example: level 12 and type "booster" give "12/booster", logged under InAppPurchase2 like
		// the lifetime value.
		String levelInApp = level+"/"+inApp_Type;
		Map<String, String> dict2 = new HashMap<String, String>();
		dict2.put("LevelInAppType", levelInApp);
		FlurryAgent.logEvent("InAppPurchase2", dict2);
    }
  /**
   * Uses the same parameters as inAppPurchaseEvent, but the event name is derived from the
   * caller's booster name.
   */
  public static void boosterEvent(String eventName, String inAppType, String formatedPrice, int abTest, int currentLevel, int lostCountStreak){
      Map<String, String> dict = new HashMap<String, String>();
      dict.put("inAppAB"+abTest, formatedPrice);
      dict.put("inAppTypeAB"+abTest, inAppType);
      dict.put("InAppType", inAppType);
      dict.put("CurrentLevel", "" + currentLevel);
	  dict.put("LostCountStreak", "" + lostCountStreak);
      dict.put("LostCountStreakLevel", "LV" + currentLevel + "_LCS" + lostCountStreak);

	  //Remove o tamanho do pacote e capitaliza a primeira letra
	  eventName = eventName.replace("_small", "");
	  // replace removes every occurrence of each suffix, not only at the end, so a name with
	  // "_small" in the middle loses it too.
	  eventName = eventName.replace("_medium", "");
	  eventName = eventName.replace("_large", "");
	  // Uppercases only the first character; "extra_moves_small" becomes "Extra_moves". A name
	  // that is empty after the suffixes are removed makes substring throw
	  // StringIndexOutOfBoundsException.
	  eventName = eventName.substring(0, 1).toUpperCase() + eventName.substring(1, eventName.length());

      FlurryAgent.logEvent(eventName, dict);
  }
  
  /**
   * The popup number picks the event, so 2 logs under "RatingPopUp2".
   */
  public static void uniqueUsersRatingPopUpEvent(int popup){
	  Map<String, String> dict = new HashMap<String, String>();
      dict.put( "UniqueUsersRatingPopUp", "Unique" );
      FlurryAgent.logEvent( "RatingPopUp" + popup, dict );
      UpbeatLog.uLog("[SyriLin] RatingPopUp"+popup+": UniqueUsersRatingPopUp");
  }
  /**
   * Always logged under RatingPopUp1, with no level or popup number.
   */
  public static void uniqueUsersAcceptedPopUpEvent(){
	  Map<String, String> dict = new HashMap<String, String>();
      dict.put( "UniqueUsersAcceptedPopUp", "Unique" );
      FlurryAgent.logEvent( "RatingPopUp1", dict );
      UpbeatLog.uLog("[SyriLin] RatingPopUp1: UniqueUsersAcceptedPopUp");
  }
  public static void numberOfStarsEvent(int stars, int level){
	  Map<String, String> dict = new HashMap<String, String>();
      dict.put("NumbersOfStars", stars+"");
      // The key carries the star count and the value the level; 4 stars at level 20 gives Star4 =
      // "20".
      dict.put("Star"+stars, level+"");
      FlurryAgent.logEvent("RatingPopUp1", dict);
      UpbeatLog.uLog("[SyriLin] NumbersOfStars: " + stars);
      UpbeatLog.uLog("[SyriLin] Star"+stars+": " + level);
  }
  
  /**
   * Checks with FLAG_NO_CREATE, which returns null when no matching PendingIntent exists, and so
   * creates nothing. Only request code 0, the one notifications() uses, is matched. The reminder
   * alarms use their second counts as request codes and remain scheduled.
   */
  public static void cancelNotifications()
  {
	  //Cancela os alarmes se houver algum agendado
		if(PendingIntent.getBroadcast(thisActivity,0,
				new Intent(thisActivity,TimeAlarm.class),
				PendingIntent.FLAG_NO_CREATE) != null)
		{
			Intent intentAlarm = new Intent(thisActivity,TimeAlarm.class);
			// FLAG_CANCEL_CURRENT cancels the existing PendingIntent as well, before AlarmManager
			// drops the alarm tied to it.
			PendingIntent sender = PendingIntent.getBroadcast(thisActivity,0,
				intentAlarm,PendingIntent.FLAG_CANCEL_CURRENT);
			AlarmManager alm = (AlarmManager)thisActivity.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
			alm.cancel(sender);
		}
  }
  
  public static void scheduleRemindNotifications(){
	  // 7 dias 604800
	  // 15 dias 1296000
	  // 30 dias 2592000
	  
	  int lastUnlockedLevel = CppCaller.getLastUnlockedLevel();
	  
	  String msg7days = "";
	  // When the last unlocked level is one past getMaxLevels, the 7-day text does not name a
	  // level.
	  if(lastUnlockedLevel == (CppCaller.getMaxLevels()+1)){
		  msg7days = "Let's beat some highscores!";
	  }else{
		  msg7days = "Hey, Let's beat level "+lastUnlockedLevel+"!!!";
	  }
	  
	  // Three separate alarms, 7, 15 and 30 days after today's 21:00; each delay is also its
	  // request code.
	  remindNotification(604800, msg7days);
	  remindNotification(1296000, "Time to solve some Puzzles!");
	  remindNotification(2592000, "The Witch needs your help!");
  }
  
  /**
   * Using s as the request code lets each delay keep its own PendingIntent. Calling again with the
   * same s replaces that alarm's extras through FLAG_UPDATE_CURRENT, and AlarmManager replaces the
   * alarm.
   */
  public static void remindNotification(int s, String text){
		Intent intentAlarm = new Intent(thisActivity, TimeAlarm.class);
		//Informacoes usadas pelo BroadcastReceiver para montar a notificacao
		intentAlarm.putExtra("ticker", text);
		intentAlarm.putExtra("title", text);
		intentAlarm.putExtra("text", "Tap to continue playing Witch Puzzle!");
		//Definir um PendingIntent para uso posterior pelo AlarmManager
		PendingIntent sender = PendingIntent.getBroadcast(thisActivity,s,intentAlarm,PendingIntent.FLAG_UPDATE_CURRENT);
		// The alarm service comes from the application context, so the alarm does not depend on
		// this activity instance.
		AlarmManager alm = (AlarmManager)thisActivity.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
		
		//Hoje às 21h mais s segundos
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// The base is today's 21:00:00 even if it is already later than that; milliseconds are not
		// cleared. Example: a call at 10:00 on day D with s = 604800 fires at 21:00 on day D+7.
		calendar.set(Calendar.HOUR_OF_DAY, 21);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.add(Calendar.SECOND,s);
         
		// RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
		alm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
	}
  
  /**
   * Only s is parsed; it must be a whole number of seconds or parseInt throws
   * NumberFormatException. Example: "1800" fires 30 minutes from now.
   */
  public static void notifications(String h, String m, String s) {
		Intent intentAlarm = new Intent(thisActivity,TimeAlarm.class);
		//Informacoes usadas pelo BroadcastReceiver para montar a notificacao
		intentAlarm.putExtra("ticker", "You have a full set of Lives!");
		intentAlarm.putExtra("title", "You have a full set of Lives!");
		intentAlarm.putExtra("text", "Tap to continue playing Witch Puzzle!");
		//Definir um PendingIntent para uso posterior pelo AlarmManager
		PendingIntent sender = PendingIntent.getBroadcast(thisActivity,0,intentAlarm,PendingIntent.FLAG_CANCEL_CURRENT);
		// Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier lives alarm, so at most one
		// is pending; cancelNotifications matches this same code.
		AlarmManager alm = (AlarmManager)thisActivity.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		
		//Agora mais s segundos
		cal.add(Calendar.SECOND,Integer.parseInt(s));
		alm.set(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), sender);
	}
  
  public static String getAppVersion(String _key)
  {
	  PackageManager packageManager = thisActivity.getPackageManager();
	    PackageInfo packageInfo = null;

	    try {
	        // Flags 0 request no extra package data; only versionName is read.
	        packageInfo = packageManager.getPackageInfo(thisActivity.getPackageName(), 0);
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    }

	    Log.d(TAG, "\nVersionName = " + packageInfo.versionName + "\n");
	    
	    // Returns the versionName declared by the app's own package.
	    return packageInfo.versionName;
  }
  
  /**
   * Posted to the UI thread so callers on other threads can show the toast.
   */
  public static void notImplementedToast(){
	  thisActivity.runOnUiThread( new Runnable() {
			public void run() {
				Toast.makeText(thisActivity, "Sorry, this functionality is not available yet.", Toast.LENGTH_LONG).show();
		}
	});
  }
    //Envia o número do level para o Crashlytics
    public static void setLevel(int level){
    Log.d(TAG, "Setando level no Crashlytics: " + level);
    // Attached as a key to later Crashlytics reports; each call replaces the value.
    Crashlytics.setInt("Level", level);
  }
    
    /**
     * The text goes into the Crashlytics log for this session, like the lifecycle entries.
     */
    public static void logCrashLytics(String str) {
    	Crashlytics.log(str);
    }
	public static void sendFeedbackEmail() {
		Log.d(TAG, "SendFeedbackEmail");
		Crashlytics.log("SendFeedbackEmail");
		// Only with a network does it open a mail chooser; without one it shows a toast instead.
		if(isHaveConnectivity()) {
			  // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
			  Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","feedback@mail.example", null));
			    i.putExtra(Intent.EXTRA_SUBJECT, "Witch Puzzle Feedback");
			    String s = "Please, don't erase the following:";
			    s = s + "\nKernel: " + System.getProperty("os.version") + "("+android.os.Build.VERSION.INCREMENTAL+")";
			    s = s + "\nOS Version: " + android.os.Build.VERSION.RELEASE;
			    s = s + "\nOS API Level: " + android.os.Build.VERSION.SDK_INT;
			    s = s + "\nDevice: " + android.os.Build.MODEL+" ("+android.os.Build.PRODUCT+")";
			    // The version comes from getAppVersion; the key passed to it is not read.
			    s = s + "\nApp Version: " + SyriLin.getAppVersion("");
			    s = s + "\n--------\n\n";
			    i.putExtra(Intent.EXTRA_TEXT   , s);
			    try {
					// A chooser with no matching app throws ActivityNotFoundException, which is
					// caught and turned into a toast on the UI thread.
					thisActivity.startActivity(Intent.createChooser(i, "Send mail..."));
			    } catch (ActivityNotFoundException ex) {
			    	thisActivity.runOnUiThread( new Runnable() {
						public void run() {
							Toast.makeText(thisActivity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}else {
				thisActivity.runOnUiThread( new Runnable() {
					public void run() {
						Toast.makeText(thisActivity, "Network Error.", Toast.LENGTH_SHORT).show();
					}
				});
		}
	  }
	
	//___________________________________ CONNECTIVITY SECTION ____________________________________//
	public static String getInternetConnectionType(){
		// Uses the stored activity as the Context for the connectivity lookup.
		return Connectivity.getInternetConnectionType(thisActivity);
	}
	
	//_______________________________ EXTERNAL FUNCTIONALITY SECTION ______________________________//
	public static String getDeviceModel(){
		// Model name as the device reports it, without the product name that the feedback mail
		// adds.
		return Build.MODEL;
	}
	public static String getSystemVersion(){
		return Build.VERSION.RELEASE;
	}
	public static String getDeviceLanguage(){
		// Language code of the default locale, for example "en", without country or variant.
		return Locale.getDefault().getLanguage();
	}
	
	/**
	 * Returns the current UTC offset in hours, daylight saving included, for the moment of the
	 * call.
	 */
	public static float  getTimeZone()
	{
		//criar um Calendar e setar o timeZone
		TimeZone tz = TimeZone.getDefault();
		// The offset is taken for the current instant, so it follows daylight saving changes.
		Calendar cal = GregorianCalendar.getInstance(tz);
		//Pegar o Offset
		int offsetInMillisecs = tz.getOffset(cal.getTimeInMillis());
		//esse offset deve ser convertido para Horas
		System.out.println("Get time zone OffSet: " + (float)offsetInMillisecs / (60*60*1000));
		// Float division keeps partial hours: 19,800,000 ms gives 5.5, and -10,800,000 ms gives
		// -3.0.
		return (float)offsetInMillisecs / (60*60*1000);
	}
	
	public static String getInstallReferrer() {
		SharedPreferences prefs = thisActivity.getSharedPreferences("installReferrer", Context.MODE_PRIVATE);
		// Returns the same "default" value as onCreate when no referrer has been saved.
		String referrer = prefs.getString("referrer", "default");
		return referrer;
	}
	
	public static String getDeviceCountry(){
		// Read from the resource configuration, which may differ from the default locale used by
		// getDeviceLanguage.
		return thisActivity.getResources().getConfiguration().locale.getCountry();
	}
	
	/**
	 * Posted to the UI thread so the network error toast can be shown from any caller thread.
	 */
	public static void showNoInternetMessage() {
		thisActivity.runOnUiThread( new Runnable() {
			public void run() {
				UpbeatLog.uLog("Network Error");
				Toast.makeText(thisActivity, "Network Error", Toast.LENGTH_SHORT).show();
			}
		});
	}

}
