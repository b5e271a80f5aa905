/*
 * Does all its work in the constructor. It reads the advertising id and the limit flag from system
 * settings and hands them to native code, and it overrides no lifecycle callbacks.
 */
package syrilin.store;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;

import syrilin.activities.CustomActivity;
import syrilin.bridges.CppCaller;
import syrilin.utils.Uplog;

/**
 * The store manager of builds that are not from Google Play. The device's advertising id and its
 * limit-ad-tracking flag come from the system settings.
 */
public class AmazonStoreManager extends CustomActivity {
    private final static String TAG = "AmazonStoreManager";

    public AmazonStoreManager(Activity thisActivity) {
        Uplog.log(TAG, "AmazonStoreManager onCreate");
        ContentResolver resolver = thisActivity.getContentResolver();
        String advertisingId = Settings.Secure.getString(resolver, "advertising_id");

        // With no advertising id in settings, native code gets neither an id nor a tracking flag.
        if (advertisingId != null) {
            // The ID is pushed to native code only when it differs from the stored one.
            if (!advertisingId.equals(CppCaller.getDevicePersistentId()))
                CppCaller.setDevicePersistentId(advertisingId);

            // A missing limit_ad_tracking setting reads as 0, so tracking counts as enabled; a
            // value such as 1 sends false.
            CppCaller.setAdvertisingTrackingEnabled(Settings.Secure.getInt(resolver, "limit_ad_tracking", 0) == 0);
        }
    }
}
