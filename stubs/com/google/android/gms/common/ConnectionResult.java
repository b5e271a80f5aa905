// Stand-in for Google Play services (com.google.android.gms.common.ConnectionResult): a failed connection is
// a sign-in the player can make; its resolution starts the sign-in activity and signs the player in
// (PlayServicesStandIn).
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.PlayServicesStandIn;

public class ConnectionResult {
    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean hasResolution() {
        return errorCode != SUCCESS;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (!hasResolution()) {
            throw new IntentSender.SendIntentException("nothing to resolve");
        }
        activity.startActivityForResult(new Intent("com.google.android.gms.games.SIGN_IN"), requestCode);
        // Signs the player in at once, before the activity answers, whereas in Play services
        // sign-in follows only from the launched resolution.
        PlayServicesStandIn.setSignedIn(true);
    }
}
