// Stand-in for Soomla's IabHelper (billing): the listeners of a store helper.
package com.soomla.store.billing;

public abstract class IabHelper {
    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface FetchSkusDetailsFinishedListener {
        void onFetchSkusDetailsFinished(IabResult result, IabInventory inventory);
    }
}
