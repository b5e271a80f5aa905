// Stand-in for Facebook Android SDK 3.x (com.facebook.HttpMethod): the Graph request methods.
package com.facebook;

public enum HttpMethod {
    GET, POST, DELETE
}
