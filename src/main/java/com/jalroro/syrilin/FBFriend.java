/*
 * Holds one friend's data: strings default to empty, and photoBytes is a preallocated 16384-byte
 * buffer whose used length starts at zero.
 */
package com.jalroro.syrilin;

public class FBFriend {
	
	String facebookID = "";  
	String firstName = "";
	String lastName = "";
	boolean photoDownloadFinished = false;
	boolean photoDownloadStarted = false;
	byte[] photoBytes = new byte[16384];
	int photoBytesLength = 0;
	int level = 0;
}
