// Stand-in for Facebook Android SDK 3.x (com.facebook.AppLinkData): answers the deferred app link that a run set
// in FacebookService, or null when there is none (or the service is offline).
package com.facebook;

import android.content.Context;
import android.os.Bundle;

public class AppLinkData {
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private final Bundle arguments;

    private AppLinkData(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArgumentBundle() {
        return arguments;
    }

    /**
     * Calls the handler at once on the caller's thread, whereas the SDK fetches in the background.
     */
    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) {
        Bundle link = FacebookService.isOffline() ? null : FacebookService.deferredAppLink();
        handler.onDeferredAppLinkDataFetched(link == null ? null : new AppLinkData(link));
    }
}
