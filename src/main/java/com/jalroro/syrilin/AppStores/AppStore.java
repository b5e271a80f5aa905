/*
 * Declares the one operation a store implementation provides: fetching advertising information.
 */
package com.jalroro.syrilin.AppStores;

public interface AppStore {
    void fetchAdInfo();
}
