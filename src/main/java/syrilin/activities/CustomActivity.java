/*
 * Supplies empty versions of the activity lifecycle and result callbacks, so a subclass overrides
 * only the ones it uses and inherits empty bodies for the rest.
 */
package syrilin.activities;

import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the controllers that AppActivity makes. AppActivity hands each of them its lifecycle
 * calls and activity results; a controller overrides the ones it needs.
 */
public class CustomActivity {
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
