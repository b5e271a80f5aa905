// Stand-in for Crashlytics' NDK kit (crash reporting service for native code): only its type.
package com.crashlytics.android.ndk;

import io.fabric.sdk.android.Kit;

/**
 * Empty here, unlike the real kit, which reports native crashes.
 */
public class CrashlyticsNdk extends Kit {
}
