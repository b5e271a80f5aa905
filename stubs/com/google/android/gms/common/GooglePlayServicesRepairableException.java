// Stand-in for Google Play services (com.google.android.gms.common.GooglePlayServicesRepairableException):
// only its checked type is needed; the stand-in never throws it.
package com.google.android.gms.common;

/**
 * Lacks getConnectionStatusCode and getIntent, which the library has.
 */
public class GooglePlayServicesRepairableException extends Exception {
}
