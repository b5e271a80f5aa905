/*
 * An empty CustomActivity: the constructor ignores its activity and no callbacks are overridden.
 */
package syrilin.utils;

import android.app.Activity;

import syrilin.activities.CustomActivity;

public class Advertising extends CustomActivity {
    public Advertising(Activity activity) {
    }
}
