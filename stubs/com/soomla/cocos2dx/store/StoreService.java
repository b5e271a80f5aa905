// Stand-in for Soomla's cocos2dx StoreService (billing): one service that ServiceManager resumes
// and pauses. It sells nothing.
package com.soomla.cocos2dx.store;

public class StoreService {
    private static final StoreService instance = new StoreService();
    public boolean resumed = false;

    public static StoreService getInstance() {
        return instance;
    }
}
