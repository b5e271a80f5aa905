// Stand-in for Google Play services (com.google.android.gms.auth.GoogleAuthUtil): there is no Google account
// server here, so every token request is refused.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, GoogleAuthException {
        throw new GoogleAuthException("No token for " + accountName + " (" + scope + "): no Google account server");
    }
}
