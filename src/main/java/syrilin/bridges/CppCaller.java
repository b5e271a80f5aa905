/*
 * Declares the Java entry points into the game's native code. Every method is static and native,
 * so its body must come from a loaded native library with matching symbols, or the JVM throws
 * UnsatisfiedLinkError on the first call. Getters such as getCurrentLanguage and isFromGooglePlay
 * return native state that AppActivity reads during its lifecycle, while the void methods hand
 * values and events to the native side. Strings and arrays cross as Java objects that the native
 * side reads through JNI.
 */
package syrilin.bridges;

public class CppCaller {
    public static native void sendRequestToFriends(String action, int itemId, String[] selectedFriends);
    public static native void saveFacebookInfo();
    public static native String getLastFacebookID();
    public static native String getDeviceUpbeatId();
    public static native String getDevicePersistentId();
    public static native void setDevicePersistentId(String key);
    public static native boolean hasDeviceUpbeatId();
    public static native boolean isActiveFriend(String facebookId);
    public static native int getFriendsQuantity();

    /**
     * AppActivity reads this on each resume and compares it with the value saved at the previous
     * resume; a different number makes the app restart its process.
     */
    public static native int getCurrentLanguage();
    public static native String getStr(String aliasNameIos);

    /**
     * Three arrays and a separate size cross together; nothing on this side checks that size
     * matches the array lengths.
     */
    public static native void sendGooglePlayPrices(String[] priceList, float[] packPrices, String[] currencyList, int size);
    public static native void saveTotalSpecialPackPrice(float totalSpentFromSpecialPacks, String currencyMoney);
    public static native void setMoneyCurrency(String currency);
    /**
     * AppActivity.getStoreActivity calls this once during onCreate: true builds a
     * GooglePlayManager, false an AmazonStoreManager.
     */
    public static native boolean isFromGooglePlay();
    public static native void eraseConsumedRequests();

    public static native void setBragButtonPressed(boolean setEnabled);
    public static native void setGameWinShareButtonEnabled(boolean setEnabled);
    public static native void setUnlockedBoosterShareButtonEnabled(boolean setEnabled);
    public static native void setInviteButtonPressedFalse();
    public static native void setCanShowRating(boolean showRating);
    public static native void setRatingLastTime();

    public static native void reactiveFacebookButtons();
    public static native void reactiveAskForLivesButtons();

    public static native void addFriend(String facebookId, String firstName, String lastName);
    public static native void addFriendLevel(String facebookId, int level);

    /**
     * Ten scalar arguments are bound by position; swapping two parameters of the same type still
     * compiles and still links, so argument order must match the native side exactly.
     */
    public static native void savePlayerStats(float averageSessionLength, float churnProbability, int daysSinceLastPlayed, int numberOfPurchases, int numberOfSessions, float sessionPercentile, float spendPercentile, float spendProbability, float highSpenderProbability, float totalSpendNext28Days);

    public static native void setAdvertisingTrackingEnabled(boolean isAdvertisingTrackingEnabled);

    public static native void leaderboardFacebookLoggedInCallback();
    public static native void gameSocialSignedInCallback();
    public static native void setPlayer(String facebookId, String firstName, String lastName);
    public static native void loadProgressFromGooglePlayCallback(String data);

    public static native boolean inLoading();

    /**
     * The timestamp is a 64-bit long and arrives as a jlong.
     */
    public static native void reorderFBRequests(long timestamp);
    public static native void userLoggedIn(String facebookId);
    public static native void sendReferrer(String referrer);
    public static native void loginCallBack();
    public static native void logoutCallBack();
    public static native void buttonStateChange(int buttonType, boolean state);
    public static native boolean inWorldMap();
    public static native boolean inGameLayer();

    /**
     * The photo arrives as a Java byte array together with the path it belongs to.
     */
    public static native void downloadPhotoFinished(byte[] data, String photoPath);
    public static native void friendsInfoDownloadFinished();
    public static native void firebaseConfigDownloadFinished();

    public static native void updateOwlLabel();
    /**
     * playerId is a 64-bit long; size travels beside four arrays, and nothing on this side checks
     * it against their lengths.
     */
    public static native void insertNewRequests(long playerId, int size, String[] requestSenderFacebookId, int[] itemIds, String[] requestTypes, String[] date);

    public static native boolean getGameAnalyticsActive();

    public static native void sendFacebookAdAttribution(String appId, String adId, String adgroupId, String campaignGroupId, String campaignId, String accountId);

    // IN GAME CALLS!!!!!
    public static native int getLevel();
    public static native int getHighscore();
    public static native int getMaxLevels();
    public static native int getKSLAdd();
    public static native int getLastUnlockedLevel();
    public static native void reloadWorldMap();
    public static native void backToWorldMap();
    public static native boolean getCocosDebug();
    public static native void showFacebookRequestsLoading();
    public static native void removeFacebookRequestsLoading();

    public static native void statisticSendInvitedFriends(String[] friendFacebookIds);
    public static native void showAskFriendsPopUp();

    public static native void playerPhotoDownloadFinished();
    public static native void showFriendsPhotoOnWorldMap();
    public static native void inviteFriendsReward(int friendsToCheck);
    public static native void loadFBRequests(long playerId);
}
