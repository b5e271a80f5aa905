/*
 * Package-private data holder for one request's ID, sender, type, date, item and selection flag.
 */
package syrilin.facebook;

public class FBFriendRequest {
    long requestId;
    String senderFacebookId;
    String requestType;
    String requestDate;
    int itemId;
    boolean selected;
}
