/*
 * Fetches the device's advertising information from Google Play services on a background thread
 * and passes it to native code through CppCaller. fetchAdInfo starts the thread. The thread runs
 * getAdIdThread, which queries the advertising ID client and hands the result to saveAdInfo.
 * saveAdInfo stores the ID, the tracking flag and a random upbeat ID.
 */
package com.jalroro.syrilin.AppStores;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.jalroro.syrilin.CppCaller;
import com.jalroro.syrilin.UpbeatLog;
import com.jalroro.syrilin.SyriLin;

import java.util.UUID;

public class GooglePlayStoreImpl implements AppStore {

        @Override
        public void fetchAdInfo() {
        // The lookup blocks, so it runs off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    getAdIdThread();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void getAdIdThread() {
        UpbeatLog.uLog("getIdThread");
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(SyriLin.getContext());
        } catch (Exception e) {
            UpbeatLog.uLog("ADVERTISING ID EXCEPTION");
            // adInfo stays null here, so saveAdInfo below writes nothing.
            SyriLin.noAdvertisingId();
        }

        saveAdInfo(adInfo);
    }

    public static void saveAdInfo(AdvertisingIdClient.Info adInfo) {
        UpbeatLog.uLog("saveAdInfo");

        if (adInfo != null) {
            String persistentId = adInfo.getId();
            // Writes only when the ID differs from the stored one.
            if(!persistentId.equals(CppCaller.getDevicePersistentId())) {
                UpbeatLog.uLog("PersistentId: " + persistentId);
                CppCaller.setDevicePersistentId(persistentId);
            }

            // Limit-ad-tracking is the inverse of tracking enabled: true is stored as false.
            boolean isLAT = adInfo.isLimitAdTrackingEnabled();
            if(isLAT) {
                UpbeatLog.uLog("advertisingTrackingEnabled FALSE");
                CppCaller.setAdvertisingTrackingEnabled(false);
            } else {
                UpbeatLog.uLog("advertisingTrackingEnabled TRUE");
                CppCaller.setAdvertisingTrackingEnabled(true);
            }

            // A UUID is generated only once and an existing ID is kept.
            if(!CppCaller.hasDeviceUpbeatId()) {
                CppCaller.setDeviceUpbeatId(UUID.randomUUID().toString());
            }
        }
    }
}
