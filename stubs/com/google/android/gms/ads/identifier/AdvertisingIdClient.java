// Stand-in for Google Play services (com.google.android.gms.ads.identifier.AdvertisingIdClient): answers the
// device's advertising id and limit-ad-tracking flag kept in PlayServicesStandIn.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.PlayServicesStandIn;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdClient {
    /** Service missing: the code the service gives when there is nothing to ask. */
    private static final int SERVICE_MISSING = 1;

    /**
     * Play services throws IllegalStateException when this is called on the main thread, but this
     * stub has no such check and answers on any thread.
     */
    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        String id = PlayServicesStandIn.getAdvertisingId();
        if (id == null) {
            throw new GooglePlayServicesNotAvailableException(SERVICE_MISSING);
        }
        return new Info(id, PlayServicesStandIn.isLimitAdTrackingEnabled());
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        private Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
