/*
 * Holds one friend request's fields, all package-private with Java default values.
 */
package com.jalroro.syrilin;

public class FBFriendRequest {

	long requestId;
	String senderFacebookId;
	int itemId;
	String requestType;
	String requestDate;
	boolean selected;
}
