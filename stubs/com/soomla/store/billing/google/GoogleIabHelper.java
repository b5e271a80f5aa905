// Stand-in for Soomla's GoogleIabHelper (Google Play billing): setup succeeds at once; a fetch
// answers, on the main looper, the listed products that a run set with addProduct, or a failure
// when none is set. It answers unpaid: nothing is bought.
package com.soomla.store.billing.google;

import android.os.Handler;
import android.os.Looper;

import com.soomla.store.billing.IabHelper;
import com.soomla.store.billing.IabInventory;
import com.soomla.store.billing.IabResult;
import com.soomla.store.billing.IabSkuDetails;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoogleIabHelper extends IabHelper {
    private static final Map<String, IabSkuDetails> products = new LinkedHashMap<>();

    public static void addProduct(String sku, String price, long priceMicros, String currency) {
        products.put(sku, new IabSkuDetails(sku, price, priceMicros, currency));
    }

    public static void reset() {
        products.clear();
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        // Calls the listener at once on this thread, unlike Soomla's helper, which answers after
        // the billing service connects.
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    public void fetchSkusDetailsAsync(final List<String> skus, final FetchSkusDetailsFinishedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (products.isEmpty()) {
                    listener.onFetchSkusDetailsFinished(new IabResult(6, "No products in the store."), null);
                    return;
                }
                IabInventory inventory = new IabInventory();
                for (String sku : skus)
                    if (products.containsKey(sku))
                        inventory.addSkuDetails(sku, products.get(sku));
                listener.onFetchSkusDetailsFinished(new IabResult(0, "Inventory refresh successful."), inventory);
            }
        });
    }
}
