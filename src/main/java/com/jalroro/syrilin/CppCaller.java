/*
 * Declares static native methods that are implemented outside Java and bound through JNI, so that
 * Java code can push events and data across and read values back. The class holds no state, and
 * every call goes straight to the native implementation. A call throws UnsatisfiedLinkError if no
 * matching native symbol has been loaded. Arguments cross as JNI primitives, strings and arrays.
 */
package com.jalroro.syrilin;

/**
 * Every member is static, so callers need no instance; the class only groups the native entry
 * points.
 */
public class CppCaller {

	public static native void updateOwlLabel();

	public static native void disableLeaderboardButtonByTag(int tag);

	// CONSTANTS////////////////////////////////////////////////////////////////
	
	public static native int getKSLAdd();

	// JAVA DETAILS///////////////////////////////////////////////////////////////

	public static native void saveFacebookInfo();

	/**
	 * The price arrives as a float, so it carries binary rounding, and the currency travels as a
	 * separate string.
	 */
	public static native void saveTotalSpecialPackPrice(float price, String currency);


	// USER INTERFACE LOGIC
	public static native void loginCallBack();
	public static native void logoutCallBack();
	public static native void inviteFriendsReward(int friendNumber);

	// WEBSERVICE
	public static native void userLoggedIn(String deviceUpbeatId);

	// MONTETIZATION

	public static native void setInviteButtonPressedFalse();

	public static native int getLastUnlockedLevel();

	// MISC
	public static native int getScore();

	public static native int getHighscore();

	public static native boolean getCocosDebug();

	public static native void eraseConsumedRequests();

	// SOCIAL NETWORKS //////////////////////////////////////////////////////////

	public static native int getFriendsQuantity();

	public static native boolean isActiveFriend(String facebookId);

	public static native void removeFacebookRequestsLoading();

	public static native void showFriendsPhotoOnWorldMap();

	public static native void addFriend(String facebookId, String firstName, String lastName);

	public static native void friendsInfoDownloadFinished();

	public static native void addFriendLevel(String mFacebookId, int level);

	public static native void syncronizePlayerLevel(String lastFacebookId, int newLevel);

	public static native String getDevicePersistentId();

	public static native void setDeviceUpbeatId(String code);

	public static native boolean hasDeviceUpbeatId();

	public static native void playerPhotoDownloadFinished();

	/**
	 * The image crosses as a raw byte array next to the id string; the array carries its own
	 * length, so no count is passed.
	 */
	public static native void downloadPhotoFinished(byte[] profileImageBytes, String mFacebookID);

	/**
	 * Takes a long, the same type as FBFriendRequest.requestId, so a stored request id passes
	 * without narrowing.
	 */
	public static native void reorderFBRequests(long requestId);

	public static native void showAskFriendsPopUp();

	public static native void setGameWinShareButtonPressed(boolean isPressed);

	public static native boolean getIsCustomFriendPickerOn();

	public static native void setUnlockedBoosterShareButtonPressed(boolean isPressed);

	public static native void reactiveAskForLivesButtons();
	public static native void reactiveFacebookButtons();

	/**
	 * selectedFriends is a Java String array, which the native side receives as an object array
	 * and reads element by element.
	 */
	public static native void sendRequestToFriends(String action, int itemId, String[] selectedFriends);

	public static native void sendReferrer(String stringReferrer);

	public static native void statisticSendInvitedFriends(String[] selectedFriends);

	// FACEBOOK REQUEST
	public static native void insertNewRequests(long playerId, int giftQuantity,
			String[] requestSenderFacebookId, int[] requestItemId,
			String[] requestType, String[] requestDate);

	public static native void loadFBRequests(long playerId);

	public static native String getLastFacebookID();

	public static native void showFacebookRequestsLoading();
	
	public static native boolean getShowPrices();

	public static native boolean inWorldMap();

	public static native void reloadWorldMap();

	/**
	 * Unlike the other array-taking methods, this one passes an explicit count next to its three
	 * arrays, and nothing on the Java side checks that length against the array sizes.
	 */
	public static native void sendGooglePlayPrices(String[] priceStrings,
			float[] priceNumbers, String[] currencies, int length);

	public static native void setMoneyCurrency(String moneyCurrencyString);

	public static native boolean isWebServiceOn();

	
	// USERDATA
	public static native int getLevel();

	public static native void backToWorldMap();

	public static native void setPlayer(String facebookId, String firstName,
			String lastName);

	public static native boolean inLoading();

	public static native void setDevicePersistentId(String id);

	public static native void setAdvertisingTrackingEnabled(boolean isEnabled);

	public static native int getMaxLevels();
	
	//SPELLS//////////////////////////////////////////////////
	public static native int getExtraMovesSmallQuantity();
	public static native int getMagicWandSmallQuantity();
	public static native int getWizardSpellSmallQuantity();
	
	

}
