// Stand-in for Soomla's IabInventory (billing): the details of the products a fetch found.
package com.soomla.store.billing;

import java.util.HashMap;
import java.util.Map;

public class IabInventory {
    private final Map<String, IabSkuDetails> details = new HashMap<>();

    public void addSkuDetails(String sku, IabSkuDetails skuDetails) {
        details.put(sku, skuDetails);
    }

    public IabSkuDetails getSkuDetails(String sku) {
        return details.get(sku);
    }
}
