// Stand-in for the native side of syrilin.bridges.CppCaller (libcocos2dcpp): a Robolectric shadow whose methods
// answer from the shared store in NativeGame.
package cocos2dcpp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(syrilin.bridges.CppCaller.class)
public class ShadowBridgesCppCaller {
    @Resetter
    public static void reset() {
        NativeGame.reset();
    }

    @Implementation
    protected static void sendRequestToFriends(String action, int itemId, String[] selectedFriends) {
        NativeGame.call("sendRequestToFriends", action, itemId, selectedFriends);
    }

    @Implementation
    protected static void saveFacebookInfo() {
        NativeGame.call("saveFacebookInfo");
    }

    @Implementation
    protected static String getLastFacebookID() {
        return NativeGame.<String>get("getLastFacebookID", "default");
    }

    @Implementation
    protected static String getDeviceUpbeatId() {
        return NativeGame.<String>get("getDeviceUpbeatId", null);
    }

    @Implementation
    protected static String getDevicePersistentId() {
        return NativeGame.<String>get("getDevicePersistentId", null);
    }

    @Implementation
    protected static void setDevicePersistentId(String key) {
        NativeGame.store("setDevicePersistentId", "getDevicePersistentId", key);
    }

    @Implementation
    protected static boolean hasDeviceUpbeatId() {
        return NativeGame.has("hasDeviceUpbeatId", "getDeviceUpbeatId");
    }

    @Implementation
    protected static boolean isActiveFriend(String facebookId) {
        return NativeGame.isActiveFriend(facebookId);
    }

    @Implementation
    protected static int getFriendsQuantity() {
        return NativeGame.getFriendsQuantity();
    }

    @Implementation
    protected static int getCurrentLanguage() {
        return NativeGame.<Integer>get("getCurrentLanguage", 0);
    }

    @Implementation
    protected static String getStr(String aliasNameIos) {
        return NativeGame.getStr(aliasNameIos);
    }

    @Implementation
    protected static void sendGooglePlayPrices(String[] priceList, float[] packPrices, String[] currencyList, int size) {
        NativeGame.call("sendGooglePlayPrices", priceList, packPrices, currencyList, size);
    }

    @Implementation
    protected static void saveTotalSpecialPackPrice(float totalSpentFromSpecialPacks, String currencyMoney) {
        NativeGame.call("saveTotalSpecialPackPrice", totalSpentFromSpecialPacks, currencyMoney);
    }

    @Implementation
    protected static void setMoneyCurrency(String currency) {
        NativeGame.store("setMoneyCurrency", "getMoneyCurrency", currency);
    }

    @Implementation
    protected static boolean isFromGooglePlay() {
        return NativeGame.<Boolean>get("isFromGooglePlay", false);
    }

    @Implementation
    protected static void eraseConsumedRequests() {
        NativeGame.call("eraseConsumedRequests");
    }

    @Implementation
    protected static void setBragButtonPressed(boolean setEnabled) {
        NativeGame.call("setBragButtonPressed", setEnabled);
    }

    @Implementation
    protected static void setGameWinShareButtonEnabled(boolean setEnabled) {
        NativeGame.call("setGameWinShareButtonEnabled", setEnabled);
    }

    @Implementation
    protected static void setUnlockedBoosterShareButtonEnabled(boolean setEnabled) {
        NativeGame.call("setUnlockedBoosterShareButtonEnabled", setEnabled);
    }

    @Implementation
    protected static void setInviteButtonPressedFalse() {
        NativeGame.call("setInviteButtonPressedFalse");
    }

    @Implementation
    protected static void setCanShowRating(boolean showRating) {
        NativeGame.call("setCanShowRating", showRating);
    }

    @Implementation
    protected static void setRatingLastTime() {
        NativeGame.call("setRatingLastTime");
    }

    @Implementation
    protected static void reactiveFacebookButtons() {
        NativeGame.call("reactiveFacebookButtons");
    }

    @Implementation
    protected static void reactiveAskForLivesButtons() {
        NativeGame.call("reactiveAskForLivesButtons");
    }

    @Implementation
    protected static void addFriend(String facebookId, String firstName, String lastName) {
        NativeGame.addFriend(facebookId, firstName, lastName);
    }

    @Implementation
    protected static void addFriendLevel(String facebookId, int level) {
        NativeGame.call("addFriendLevel", facebookId, level);
    }

    @Implementation
    protected static void savePlayerStats(float averageSessionLength, float churnProbability, int daysSinceLastPlayed, int numberOfPurchases, int numberOfSessions, float sessionPercentile, float spendPercentile, float spendProbability, float highSpenderProbability, float totalSpendNext28Days) {
        NativeGame.call("savePlayerStats", averageSessionLength, churnProbability, daysSinceLastPlayed, numberOfPurchases, numberOfSessions, sessionPercentile, spendPercentile, spendProbability, highSpenderProbability, totalSpendNext28Days);
    }

    @Implementation
    protected static void setAdvertisingTrackingEnabled(boolean isAdvertisingTrackingEnabled) {
        NativeGame.call("setAdvertisingTrackingEnabled", isAdvertisingTrackingEnabled);
    }

    @Implementation
    protected static void leaderboardFacebookLoggedInCallback() {
        NativeGame.call("leaderboardFacebookLoggedInCallback");
    }

    @Implementation
    protected static void gameSocialSignedInCallback() {
        NativeGame.call("gameSocialSignedInCallback");
    }

    @Implementation
    protected static void setPlayer(String facebookId, String firstName, String lastName) {
        NativeGame.call("setPlayer", facebookId, firstName, lastName);
    }

    @Implementation
    protected static void loadProgressFromGooglePlayCallback(String data) {
        NativeGame.call("loadProgressFromGooglePlayCallback", data);
    }

    @Implementation
    protected static boolean inLoading() {
        return NativeGame.<Boolean>get("inLoading", false);
    }

    @Implementation
    protected static void reorderFBRequests(long timestamp) {
        NativeGame.call("reorderFBRequests", timestamp);
    }

    @Implementation
    protected static void userLoggedIn(String facebookId) {
        NativeGame.call("userLoggedIn", facebookId);
    }

    @Implementation
    protected static void sendReferrer(String referrer) {
        NativeGame.call("sendReferrer", referrer);
    }

    @Implementation
    protected static void loginCallBack() {
        NativeGame.call("loginCallBack");
    }

    @Implementation
    protected static void logoutCallBack() {
        NativeGame.call("logoutCallBack");
    }

    @Implementation
    protected static void buttonStateChange(int buttonType, boolean state) {
        NativeGame.call("buttonStateChange", buttonType, state);
    }

    @Implementation
    protected static boolean inWorldMap() {
        return NativeGame.<Boolean>get("inWorldMap", false);
    }

    @Implementation
    protected static boolean inGameLayer() {
        return NativeGame.<Boolean>get("inGameLayer", false);
    }

    @Implementation
    protected static void downloadPhotoFinished(byte[] data, String photoPath) {
        NativeGame.call("downloadPhotoFinished", data, photoPath);
    }

    @Implementation
    protected static void friendsInfoDownloadFinished() {
        NativeGame.call("friendsInfoDownloadFinished");
    }

    @Implementation
    protected static void firebaseConfigDownloadFinished() {
        NativeGame.call("firebaseConfigDownloadFinished");
    }

    @Implementation
    protected static void updateOwlLabel() {
        NativeGame.call("updateOwlLabel");
    }

    @Implementation
    protected static void insertNewRequests(long playerId, int size, String[] requestSenderFacebookId, int[] itemIds, String[] requestTypes, String[] date) {
        NativeGame.call("insertNewRequests", playerId, size, requestSenderFacebookId, itemIds, requestTypes, date);
    }

    @Implementation
    protected static boolean getGameAnalyticsActive() {
        return NativeGame.<Boolean>get("getGameAnalyticsActive", false);
    }

    @Implementation
    protected static void sendFacebookAdAttribution(String appId, String adId, String adgroupId, String campaignGroupId, String campaignId, String accountId) {
        NativeGame.call("sendFacebookAdAttribution", appId, adId, adgroupId, campaignGroupId, campaignId, accountId);
    }

    @Implementation
    protected static int getLevel() {
        return NativeGame.<Integer>get("getLevel", 0);
    }

    @Implementation
    protected static int getHighscore() {
        return NativeGame.<Integer>get("getHighscore", 0);
    }

    @Implementation
    protected static int getMaxLevels() {
        return NativeGame.<Integer>get("getMaxLevels", 0);
    }

    @Implementation
    protected static int getKSLAdd() {
        return NativeGame.<Integer>get("getKSLAdd", 0);
    }

    @Implementation
    protected static int getLastUnlockedLevel() {
        return NativeGame.<Integer>get("getLastUnlockedLevel", 0);
    }

    @Implementation
    protected static void reloadWorldMap() {
        NativeGame.call("reloadWorldMap");
    }

    @Implementation
    protected static void backToWorldMap() {
        NativeGame.call("backToWorldMap");
    }

    @Implementation
    protected static boolean getCocosDebug() {
        return NativeGame.<Boolean>get("getCocosDebug", false);
    }

    @Implementation
    protected static void showFacebookRequestsLoading() {
        NativeGame.call("showFacebookRequestsLoading");
    }

    @Implementation
    protected static void removeFacebookRequestsLoading() {
        NativeGame.call("removeFacebookRequestsLoading");
    }

    @Implementation
    protected static void statisticSendInvitedFriends(String[] friendFacebookIds) {
        NativeGame.call("statisticSendInvitedFriends", (Object) friendFacebookIds);
    }

    @Implementation
    protected static void showAskFriendsPopUp() {
        NativeGame.call("showAskFriendsPopUp");
    }

    @Implementation
    protected static void playerPhotoDownloadFinished() {
        NativeGame.call("playerPhotoDownloadFinished");
    }

    @Implementation
    protected static void showFriendsPhotoOnWorldMap() {
        NativeGame.call("showFriendsPhotoOnWorldMap");
    }

    @Implementation
    protected static void inviteFriendsReward(int friendsToCheck) {
        NativeGame.call("inviteFriendsReward", friendsToCheck);
    }

    @Implementation
    protected static void loadFBRequests(long playerId) {
        NativeGame.call("loadFBRequests", playerId);
    }
}
