// Stand-in for the native side of com.jalroro.syrilin.CppCaller (libcocos2dcpp): a Robolectric shadow whose methods
// answer from the shared store in NativeGame.
package cocos2dcpp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(com.jalroro.syrilin.CppCaller.class)
public class ShadowCppCaller {
    @Resetter
    public static void reset() {
        NativeGame.reset();
    }

    @Implementation
    protected static void updateOwlLabel() {
        NativeGame.call("updateOwlLabel");
    }

    @Implementation
    protected static void disableLeaderboardButtonByTag(int tag) {
        NativeGame.call("disableLeaderboardButtonByTag", tag);
    }

    @Implementation
    protected static int getKSLAdd() {
        return NativeGame.<Integer>get("getKSLAdd", 0);
    }

    @Implementation
    protected static void saveFacebookInfo() {
        NativeGame.call("saveFacebookInfo");
    }

    @Implementation
    protected static void saveTotalSpecialPackPrice(float price, String currency) {
        NativeGame.call("saveTotalSpecialPackPrice", price, currency);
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
    protected static void inviteFriendsReward(int friendNumber) {
        NativeGame.call("inviteFriendsReward", friendNumber);
    }

    @Implementation
    protected static void userLoggedIn(String deviceUpbeatId) {
        NativeGame.call("userLoggedIn", deviceUpbeatId);
    }

    @Implementation
    protected static void setInviteButtonPressedFalse() {
        NativeGame.call("setInviteButtonPressedFalse");
    }

    @Implementation
    protected static int getLastUnlockedLevel() {
        return NativeGame.<Integer>get("getLastUnlockedLevel", 0);
    }

    @Implementation
    protected static int getScore() {
        return NativeGame.<Integer>get("getScore", 0);
    }

    @Implementation
    protected static int getHighscore() {
        return NativeGame.<Integer>get("getHighscore", 0);
    }

    @Implementation
    protected static boolean getCocosDebug() {
        return NativeGame.<Boolean>get("getCocosDebug", false);
    }

    @Implementation
    protected static void eraseConsumedRequests() {
        NativeGame.call("eraseConsumedRequests");
    }

    @Implementation
    protected static int getFriendsQuantity() {
        return NativeGame.getFriendsQuantity();
    }

    @Implementation
    protected static boolean isActiveFriend(String facebookId) {
        return NativeGame.isActiveFriend(facebookId);
    }

    @Implementation
    protected static void removeFacebookRequestsLoading() {
        NativeGame.call("removeFacebookRequestsLoading");
    }

    @Implementation
    protected static void showFriendsPhotoOnWorldMap() {
        NativeGame.call("showFriendsPhotoOnWorldMap");
    }

    @Implementation
    protected static void addFriend(String facebookId, String firstName, String lastName) {
        NativeGame.addFriend(facebookId, firstName, lastName);
    }

    @Implementation
    protected static void friendsInfoDownloadFinished() {
        NativeGame.call("friendsInfoDownloadFinished");
    }

    @Implementation
    protected static void addFriendLevel(String mFacebookId, int level) {
        NativeGame.call("addFriendLevel", mFacebookId, level);
    }

    @Implementation
    protected static void syncronizePlayerLevel(String lastFacebookId, int newLevel) {
        NativeGame.call("syncronizePlayerLevel", lastFacebookId, newLevel);
    }

    @Implementation
    protected static String getDevicePersistentId() {
        return NativeGame.<String>get("getDevicePersistentId", null);
    }

    @Implementation
    protected static void setDeviceUpbeatId(String code) {
        NativeGame.store("setDeviceUpbeatId", "getDeviceUpbeatId", code);
    }

    @Implementation
    protected static boolean hasDeviceUpbeatId() {
        return NativeGame.has("hasDeviceUpbeatId", "getDeviceUpbeatId");
    }

    @Implementation
    protected static void playerPhotoDownloadFinished() {
        NativeGame.call("playerPhotoDownloadFinished");
    }

    @Implementation
    protected static void downloadPhotoFinished(byte[] profileImageBytes, String mFacebookID) {
        NativeGame.call("downloadPhotoFinished", profileImageBytes, mFacebookID);
    }

    @Implementation
    protected static void reorderFBRequests(long requestId) {
        NativeGame.call("reorderFBRequests", requestId);
    }

    @Implementation
    protected static void showAskFriendsPopUp() {
        NativeGame.call("showAskFriendsPopUp");
    }

    @Implementation
    protected static void setGameWinShareButtonPressed(boolean isPressed) {
        NativeGame.call("setGameWinShareButtonPressed", isPressed);
    }

    @Implementation
    protected static boolean getIsCustomFriendPickerOn() {
        return NativeGame.<Boolean>get("getIsCustomFriendPickerOn", false);
    }

    @Implementation
    protected static void setUnlockedBoosterShareButtonPressed(boolean isPressed) {
        NativeGame.call("setUnlockedBoosterShareButtonPressed", isPressed);
    }

    @Implementation
    protected static void reactiveAskForLivesButtons() {
        NativeGame.call("reactiveAskForLivesButtons");
    }

    @Implementation
    protected static void reactiveFacebookButtons() {
        NativeGame.call("reactiveFacebookButtons");
    }

    @Implementation
    protected static void sendRequestToFriends(String action, int itemId, String[] selectedFriends) {
        NativeGame.call("sendRequestToFriends", action, itemId, selectedFriends);
    }

    @Implementation
    protected static void sendReferrer(String stringReferrer) {
        NativeGame.call("sendReferrer", stringReferrer);
    }

    @Implementation
    protected static void statisticSendInvitedFriends(String[] selectedFriends) {
        NativeGame.call("statisticSendInvitedFriends", (Object) selectedFriends);
    }

    @Implementation
    protected static void insertNewRequests(long playerId, int giftQuantity, String[] requestSenderFacebookId, int[] requestItemId, String[] requestType, String[] requestDate) {
        NativeGame.call("insertNewRequests", playerId, giftQuantity, requestSenderFacebookId, requestItemId, requestType, requestDate);
    }

    @Implementation
    protected static void loadFBRequests(long playerId) {
        NativeGame.call("loadFBRequests", playerId);
    }

    @Implementation
    protected static String getLastFacebookID() {
        return NativeGame.<String>get("getLastFacebookID", "default");
    }

    @Implementation
    protected static void showFacebookRequestsLoading() {
        NativeGame.call("showFacebookRequestsLoading");
    }

    @Implementation
    protected static boolean getShowPrices() {
        return NativeGame.<Boolean>get("getShowPrices", false);
    }

    @Implementation
    protected static boolean inWorldMap() {
        return NativeGame.<Boolean>get("inWorldMap", false);
    }

    @Implementation
    protected static void reloadWorldMap() {
        NativeGame.call("reloadWorldMap");
    }

    @Implementation
    protected static void sendGooglePlayPrices(String[] priceStrings, float[] priceNumbers, String[] currencies, int length) {
        NativeGame.call("sendGooglePlayPrices", priceStrings, priceNumbers, currencies, length);
    }

    @Implementation
    protected static void setMoneyCurrency(String moneyCurrencyString) {
        NativeGame.store("setMoneyCurrency", "getMoneyCurrency", moneyCurrencyString);
    }

    @Implementation
    protected static boolean isWebServiceOn() {
        return NativeGame.<Boolean>get("isWebServiceOn", false);
    }

    @Implementation
    protected static int getLevel() {
        return NativeGame.<Integer>get("getLevel", 0);
    }

    @Implementation
    protected static void backToWorldMap() {
        NativeGame.call("backToWorldMap");
    }

    @Implementation
    protected static void setPlayer(String facebookId, String firstName, String lastName) {
        NativeGame.call("setPlayer", facebookId, firstName, lastName);
    }

    @Implementation
    protected static boolean inLoading() {
        return NativeGame.<Boolean>get("inLoading", false);
    }

    @Implementation
    protected static void setDevicePersistentId(String id) {
        NativeGame.store("setDevicePersistentId", "getDevicePersistentId", id);
    }

    @Implementation
    protected static void setAdvertisingTrackingEnabled(boolean isEnabled) {
        NativeGame.call("setAdvertisingTrackingEnabled", isEnabled);
    }

    @Implementation
    protected static int getMaxLevels() {
        return NativeGame.<Integer>get("getMaxLevels", 0);
    }

    @Implementation
    protected static int getExtraMovesSmallQuantity() {
        return NativeGame.<Integer>get("getExtraMovesSmallQuantity", 0);
    }

    @Implementation
    protected static int getMagicWandSmallQuantity() {
        return NativeGame.<Integer>get("getMagicWandSmallQuantity", 0);
    }

    @Implementation
    protected static int getWizardSpellSmallQuantity() {
        return NativeGame.<Integer>get("getWizardSpellSmallQuantity", 0);
    }
}
