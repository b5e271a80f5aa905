// Stand-in for Google Play services (com.google.android.gms.common.api.GoogleApiClient): connect() answers at
// once, onConnected when the stand-in player is signed in (PlayServicesStandIn), else onConnectionFailed with
// a sign-in resolution.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.PlayServicesStandIn;
import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public abstract class GoogleApiClient {
    /** The service's "sign in required" code. */
    private static final int SIGN_IN_REQUIRED = 4;

    public abstract void connect();

    public abstract void disconnect();

    public abstract boolean isConnected();

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        /**
         * Ignored, so build() succeeds with no API added, whereas the library's build() throws in
         * that case.
         */
        public Builder addApi(Api<?> api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new Client(List.copyOf(callbacks), List.copyOf(failedListeners));
        }
    }

    private static final class Client extends GoogleApiClient {
        private final List<ConnectionCallbacks> callbacks;
        private final List<OnConnectionFailedListener> failedListeners;
        private volatile boolean connected;

        Client(List<ConnectionCallbacks> callbacks, List<OnConnectionFailedListener> failedListeners) {
            this.callbacks = callbacks;
            this.failedListeners = failedListeners;
        }

        /**
         * Listeners run on the caller's thread before connect() returns, unlike Play services,
         * which calls them later.
         */
        @Override
        public void connect() {
            if (connected) {
                return;
            }
            if (PlayServicesStandIn.isSignedIn()) {
                connected = true;
                for (ConnectionCallbacks listener : callbacks) {
                    listener.onConnected(null);
                }
            } else {
                ConnectionResult result = new ConnectionResult(SIGN_IN_REQUIRED);
                for (OnConnectionFailedListener listener : failedListeners) {
                    listener.onConnectionFailed(result);
                }
            }
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }
    }
}
