/*
 * Ties an analytics session to the activity callbacks. The activity kept at construction is passed
 * to both the start and the end of the session, so the two calls refer to the same session. The
 * key is chosen again at every start.
 */
package syrilin.flurry;

import android.app.Activity;

import com.flurry.android.FlurryAgent;

import syrilin.activities.CustomActivity;
import syrilin.bridges.CppCaller;

/**
 * Opens the Flurry session when the activity starts and ends it when it stops. The native debug
 * flag picks the key.
 */
public class FlurryController extends CustomActivity {
    private final Activity activity;

    public FlurryController(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // The native flag is read on each start, so a change on the native side applies from the
        // next session on.
        if (CppCaller.getCocosDebug())
            FlurryAgent.onStartSession(activity, "YOUR_FLURRY_DEBUG_API_KEY");
        else
            FlurryAgent.onStartSession(activity, "YOUR_FLURRY_RELEASE_API_KEY");
    }

    @Override
    public void onStop() {
        FlurryAgent.onEndSession(activity);
    }
}
