// Stand-in for Google Play services (com.google.android.gms.common.AccountPicker): the account chooser is a
// plain Intent for the Play services app.
package com.google.android.gms.common;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public final class AccountPicker {
    private AccountPicker() {
    }

    public static Intent newChooseAccountIntent(Account selectedAccount, ArrayList<Account> allowableAccounts,
            String[] allowableAccountTypes, boolean alwaysPromptForAccount, String descriptionOverrideText,
            String addAccountAuthTokenType, String[] addAccountRequiredFeatures, Bundle addAccountOptions) {
        // Only allowableAccountTypes goes into the Intent, and every other argument is dropped,
        // while the library passes them on as extras.
        return new Intent("com.google.android.gms.common.account.CHOOSE_ACCOUNT")
                .putExtra("allowableAccountTypes", allowableAccountTypes);
    }
}
