// Stand-in for Soomla's IabSkuDetails (billing): one product's details as the store answers them.
package com.soomla.store.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the store's JSON itself from its four arguments, so getJson holds only those keys.
 */
public class IabSkuDetails {
    private final String json;
    private final String price;

    public IabSkuDetails(String sku, String price, long priceMicros, String currency) {
        this.price = price;
        try {
            json = new JSONObject().put("productId", sku).put("price", price)
                    .put("price_amount_micros", priceMicros).put("price_currency_code", currency).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getJson() {
        return json;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
