/*
 * Checks SyriLin.startDownloadPrices, which reads the store's product details and passes the
 * currency, the special pack total and the per-SKU prices to native code. setUp builds the SKU
 * list in the order sendGooglePlayPrices must return it: ten packs in three sizes, then three
 * single products, 33 in all. Each test lists products, sets the native quantities and the
 * show-prices flag, and then runs the download to completion.
 */
package com.jalroro.syrilin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cocos2dcpp.NativeGame;

import com.soomla.store.billing.google.GoogleIabHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.StandIns;

@RunWith(RobolectricTestRunner.class)
public class SyriLinPricesTest {
    /**
     * The order matters, because the returned price arrays are compared index by index against
     * this list.
     */
    private final List<String> skus = new ArrayList<>();

    @Before
    public void setUp() {
        StandIns.reset();
        SyriLinAdIdTest.launch();
        for (String pack : new String[]{"magicbook", "magicfirecrystalball", "bat", "broom", "freemove",
                "extramoves", "extraseconds", "magicwand", "wizardspell", "keys"})
            for (String size : new String[]{"small", "medium", "large"})
                skus.add("com.jalroro." + pack + size);
        skus.add("com.jalroro.morelives");
        skus.add("com.jalroro.specialpack");
        skus.add("com.jalroro.giftssmall");
    }

    /** Lists every SKU in the store, the i-th at i.99 BRL. */
    private void listProducts() {
        for (int i = 0; i < skus.size(); i++)
            GoogleIabHelper.addProduct(skus.get(i), "R$ " + i + ",99", i * 1000000L + 990000L, "BRL");
    }

    private void download() {
        // finish runs the work the download hands off; without it no native call would be recorded
        // yet.
        SyriLin.startDownloadPrices();
        StandIns.finish();
    }

    @Test
    public void listedProductsSendCurrencySpecialPackTotalAndPrices() {
        listProducts();
        // getShowPrices true is what allows sendGooglePlayPrices; the last test shows that without
        // it only the total is sent.
        NativeGame.set("getShowPrices", true);
        // The extramoves small SKU sits at index 15, so it costs 15.99; wizardspell small is at
        // index 24 and magicwand small at index 21.
        NativeGame.set("getExtraMovesSmallQuantity", 13);
        NativeGame.set("getWizardSpellSmallQuantity", 3);
        NativeGame.set("getMagicWandSmallQuantity", 3);
        download();

        assertArrayEquals(new Object[]{"BRL"}, NativeGame.calls("setMoneyCurrency").get(0));
        // 15 x 15.99 / 13 + 6 x 24.99 / 3 + 6 x 21.99 / 3, the device's format with the store's currency
        Object[] total = NativeGame.calls("saveTotalSpecialPackPrice").get(0);
        assertEquals(112.41f, (Float) total[0], 0.001f);
        assertEquals("R$112.41", total[1]);
        Object[] prices = NativeGame.calls("sendGooglePlayPrices").get(0);
        assertArrayEquals(skus.toArray(), (String[]) prices[0]);
        float[] values = (float[]) prices[1];
        String[] texts = (String[]) prices[2];
        for (int i = 0; i < skus.size(); i++) {
            assertEquals(i + 0.99f, values[i], 0.001f);
            assertEquals("R$ " + i + ",99", texts[i]);
        }
        // The last argument is the product count, 33.
        assertEquals(33, prices[3]);
    }

    @Test
    public void pricesAboveTheIntRangeOfMicrosKeepTheirValue() {
        listProducts();
        // Adding the SKU again replaces its listing with 3000000000 micros, above the int maximum
        // of 2147483647, so the value would wrap negative if narrowed to int before the division.
        GoogleIabHelper.addProduct("com.jalroro.extramovessmall", "Rp 3.000", 3000000000L, "IDR");
        NativeGame.set("getShowPrices", true);
        NativeGame.set("getExtraMovesSmallQuantity", 15);
        NativeGame.set("getWizardSpellSmallQuantity", 3);
        NativeGame.set("getMagicWandSmallQuantity", 3);
        download();
        // 15 x 3000 / 15 + 6 x 24.99 / 3 + 6 x 21.99 / 3
        assertEquals(3093.96f, (Float) NativeGame.calls("saveTotalSpecialPackPrice").get(0)[0], 0.01f);
        float[] values = (float[]) NativeGame.calls("sendGooglePlayPrices").get(0)[1];
        assertEquals(3000f, values[skus.indexOf("com.jalroro.extramovessmall")], 0.001f);
    }

    @Test
    public void aFailedFetchSendsNothingAndPricesWaitForShowPrices() {
        // No product was listed, so the fetch fails and none of the three native calls happen.
        download();
        assertEquals(0, NativeGame.calls("setMoneyCurrency").size());
        assertEquals(0, NativeGame.calls("saveTotalSpecialPackPrice").size());
        assertEquals(0, NativeGame.calls("sendGooglePlayPrices").size());

        listProducts();
        // Without getShowPrices the total is still saved, but the per-SKU prices are held back.
        download();
        assertEquals(1, NativeGame.calls("saveTotalSpecialPackPrice").size());
        assertEquals(0, NativeGame.calls("sendGooglePlayPrices").size());
    }
}
