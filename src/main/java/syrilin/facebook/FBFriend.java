/*
 * Package-private data holder for one friend's ID, names, level, photo download flags and a
 * preallocated 16384-byte photo buffer.
 */
package syrilin.facebook;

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
