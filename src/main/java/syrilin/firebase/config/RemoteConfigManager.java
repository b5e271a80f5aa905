/*
 * Wraps Firebase Remote Config behind two static calls that share one static instance: initialize
 * gets the instance and loads defaults, and fetchConfig starts an asynchronous fetch. initialize
 * must run before fetchConfig, which reads the instance that initialize stores.
 */
package syrilin.firebase.config;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.InputStream;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import syrilin.activities.AppActivity;
import syrilin.bridges.CppCaller;
import syrilin.utils.Uplog;

/**
 * The remote config starts from the defaults in the asset file; each fetch that succeeds is
 * activated and then reported to the native side on the GL thread.
 */
public class RemoteConfigManager {
    private static final String TAG = "RemoteConfigManager";
    private static final String DEFAULTS_FILE = "remote_config_defaults.json";
    private static FirebaseRemoteConfig remoteConfig = null;

    public static void initialize(Activity activity) {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // A missing asset leaves the defaults unset; so does a file that does not convert to a
        // map, which the null check below covers.
        InputStream file = AppActivity.getFile(DEFAULTS_FILE);
        if (file != null) {
            // The file goes from stream to text to JSON to a map before it can be set as defaults.
            Map<String, Object> defaults = AppActivity.convertToMapObject(AppActivity.convertToJsonObject(AppActivity.convertToString(file)));
            if (defaults != null)
                remoteConfig.setDefaults(defaults);
        }
    }

    public static void fetchConfig() {
        remoteConfig.fetch().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    // Activation comes before the native call, so the native side reads the newly
                    // fetched values.
                    remoteConfig.activateFetched();
                    Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            CppCaller.firebaseConfigDownloadFinished();
                        }
                    });
                } else {
                    // A failed fetch is only logged, and the native side is not told.
                    Uplog.log(TAG, "Remote config fetch failed");
                }
            }
        });
    }
}
