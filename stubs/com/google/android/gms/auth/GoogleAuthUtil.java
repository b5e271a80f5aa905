// Stand-in for Google Play services (com.google.android.gms.auth.GoogleAuthUtil) and Google's sign-in service:
// a "com.google" account that the device's AccountManager holds gets an id token made from its name and the
// scope, new on each call; any other account is refused.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, GoogleAuthException {
        for (Account account : AccountManager.get(context).getAccountsByType("com.google")) {
            if (account.name.equals(accountName)) {
                // This is a made-up string, not an OAuth token, and there is no main-thread check,
                // which Play services makes.
                return "id-token:" + accountName + ":" + scope + ":" + UUID.randomUUID();
            }
        }
        throw new GoogleAuthException("No Google account " + accountName + " on this device");
    }
}
