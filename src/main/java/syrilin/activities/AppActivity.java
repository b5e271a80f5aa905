/*
 * Hosts the Cocos2d-x game activity. Before and after the engine's own setup it starts crash
 * reporting, Firebase analytics and remote config, and GameAnalytics. It then builds a list of
 * CustomActivity helpers (Facebook, a store picked by native code, Flurry, advertising) and
 * forwards each lifecycle callback to every helper in list order after calling the superclass. On
 * resume it compares the native current language with the one saved at the previous resume and, if
 * they differ, schedules a relaunch and exits the process. Static fields expose the activity and
 * GL surface, and static helpers turn asset files into strings, JSON objects and maps.
 */
package syrilin.activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import io.fabric.sdk.android.Fabric;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

import syrilin.bridges.CppCaller;
import syrilin.facebook.FacebookController;
import syrilin.firebase.analytics.AnalyticsManager;
import syrilin.firebase.config.RemoteConfigManager;
import syrilin.flurry.FlurryController;
import syrilin.gameanalytics.GameAnalyticsController;
import syrilin.store.AmazonStoreManager;
import syrilin.store.GooglePlayManager;
import syrilin.utils.Advertising;
import syrilin.utils.LoadingView;
import syrilin.utils.Uplog;

public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = "AppActivity";
    /**
     * Set in onCreate after super.onCreate and never cleared here, so getActivity and getFile see
     * null until the first onCreate and keep the last created instance afterwards.
     */
    private static Activity thisActivity = null;
    /**
     * Assigned in onCreateView each time the engine asks for a view; getGLSurface returns null
     * before that.
     */
    private static Cocos2dxGLSurfaceView glSurfaceView = null;
    /**
     * List order is dispatch order: every forwarded lifecycle call reaches Facebook, then the
     * store, then Flurry, then advertising.
     */
    ArrayList<CustomActivity> activities = new ArrayList<>();
    /**
     * -1 means no resume has stored a language yet; being static it survives activity recreation
     * but starts again at -1 when the process restarts.
     */
    static int oldLanguage = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so Crashlytics, including the NDK part, is set up before the
        // superclass setup runs.
        Fabric.with(this, new Crashlytics(), new CrashlyticsNdk());
        super.onCreate(savedInstanceState);

        thisActivity = this;

        firebaseInitialize();

        Uplog.log("AppActivity", "onCreate");

        GameAnalyticsController.initialize(this);

        activities.add(new FacebookController(this));
        activities.add(getStoreActivity());
        activities.add(new FlurryController(this));
        activities.add(new Advertising(this));

        for (CustomActivity activity : activities)
            activity.onCreate(savedInstanceState);
    }

    private void firebaseInitialize() {
        System.out.println("AppActivity firebaseInitialize");
        AnalyticsManager.initialize(this);
        RemoteConfigManager.initialize(this);
    }

    /**
     * Returns GooglePlayManager when the native isFromGooglePlay reports true and
     * AmazonStoreManager otherwise, so exactly one store helper joins the list.
     */
    private CustomActivity getStoreActivity() {
        if (CppCaller.isFromGooglePlay())
            return new GooglePlayManager(this);
        else
            return new AmazonStoreManager(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        for (CustomActivity activity : activities)
            activity.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        LoadingView.removeLoading();

        // Always false on the first resume because oldLanguage is still -1.
        if (isAnotherLanguage()) {
            System.out.println("É uma nova lingua, reiniciaremos o app!");
            // restartActivity ends with System.exit, so on this path nothing below runs and no
            // helper gets onResume.
            restartActivity();
        }

        RemoteConfigManager.fetchConfig();

        // Saved after the check so the next resume compares against it: a resume with language 2
        // stores 2, and if the player then switches to 3 the next resume sees 3 != 2 and restarts.
        oldLanguage = CppCaller.getCurrentLanguage();

        for (CustomActivity activity : activities)
            activity.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        for (CustomActivity activity : activities)
            activity.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        for (CustomActivity activity : activities)
            activity.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        for (CustomActivity activity : activities)
            activity.onDestroy();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        try {
            // Any exception from the superclass is swallowed so every helper below still receives
            // the result.
            super.onActivityResult(requestCode, resultCode, data);
        } catch (final Exception ignored) {

        }

        for (CustomActivity activity : activities)
            activity.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        for (CustomActivity activity : activities)
            activity.onSaveInstanceState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Acts only when focus is gained; losing focus leaves the system UI as it is.
        if (hasFocus)
            LoadingView.hideSystemUI();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        glSurfaceView = new Cocos2dxGLSurfaceView(this);

        // The chooser below requests RGB 5-6-5 with no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        LoadingView.hideSystemUI();

        // Should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    public static Activity getActivity() {
        return thisActivity;
    }

    public static Cocos2dxGLSurfaceView getGLSurface() {
        return glSurfaceView;
    }

    /**
     * True only when an earlier resume stored a language and the native current language now
     * differs; with oldLanguage at -1 it returns false without calling native code.
     */
    private static boolean isAnotherLanguage() {
        System.out.println("isAnotherLanguage");
        boolean changed = false;

        if (oldLanguage != -1) {
            int newLanguage = CppCaller.getCurrentLanguage();
            System.out.println("oldLanguage: " + oldLanguage);
            System.out.println("newLanguage: " + newLanguage);
            if (newLanguage != oldLanguage)
                changed = true;
        }

        return changed;
    }

    /**
     * Schedules a relaunch of AppActivity 100 ms ahead through AlarmManager, then ends the process
     * with System.exit; the relaunched process starts with static fields reset, including
     * oldLanguage at -1.
     */
    private void restartActivity() {
        Intent mStartActivity = new Intent(getContext(), AppActivity.class);
        int mPendingIntentId = 123456;
        // FLAG_CANCEL_CURRENT replaces any pending intent with request code 123456, so repeated
        // restarts leave a single scheduled launch.
        PendingIntent mPendingIntent = PendingIntent.getActivity(getContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        System.exit(0);
    }

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Returns true only on SUCCESS; a user-resolvable error shows the platform dialog whose result
     * comes back with request code 9000, and any other error logs and finishes this activity; both
     * failure paths return false.
     */
    private boolean checkPlayServices() {
        final GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode))
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            else {
                Log.i(TAG, "This device is not supported.");
                finish();
            }

            return false;
        }

        return true;
    }

    /**
     * Opens an asset by its path inside the assets folder and returns null if opening fails;
     * getActivity must already be set by onCreate, and the caller owns the returned stream.
     */
    public static InputStream getFile(String file) {
        InputStream inputStream = null;
        try {
            inputStream = getActivity().getAssets().open(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    /**
     * Reads line by line and appends a newline after each line, so CRLF input comes out as LF and
     * a final newline is always added, e.g. a CRLF b becomes a LF b LF; a read error keeps what
     * was read so far, and closing the stream stays with the caller.
     */
    public static String convertToString(InputStream inputStream) {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder content = new StringBuilder();
        String line;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                content.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * Returns null for null, empty or unparsable text, including valid JSON that is not an object,
     * such as [1].
     */
    public static JSONObject convertToJsonObject(String data) {
        JSONObject obj = null;
        if (data != null && data.isEmpty() == false) {
            try {
                obj = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    /**
     * Copies only the top level: nested objects and arrays stay as JSONObject and JSONArray
     * values, and JSON null stays as JSONObject.NULL since it is not Java null. A null input gives
     * null; an error midway returns the entries copied so far.
     */
    public static Map<String, Object> convertToMapObject(JSONObject obj) {
        Map<String, Object> dataset = null;
        if (obj != null) {
            dataset = new HashMap<>();
            try {
                Iterator<?> iter = obj.keys();
                while (iter.hasNext()) {
                    String key = (String)iter.next();
                    Object value = obj.get(key);
                    if (key != null && value != null)
                        dataset.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dataset;
    }
}
