// Stand-in for Facebook Android SDK 3.x (com.facebook.Session): signs in the FacebookService account. Opening and
// permission requests finish on the main looper (as after the login UI) and call back every StatusCallback
// the session holds.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Session {
    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static class NewPermissionsRequest {
        private final List<String> permissions;
        private StatusCallback callback;

        public NewPermissionsRequest(Activity activity, String... permissions) {
            this(activity, Arrays.asList(permissions));
        }

        public NewPermissionsRequest(Activity activity, List<String> permissions) {
            this.permissions = new ArrayList<>(permissions);
        }

        public NewPermissionsRequest setCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }
    }

    private static volatile Session active;

    private final List<StatusCallback> callbacks = new ArrayList<>();
    private final List<String> permissions = new ArrayList<>();
    private volatile SessionState state = SessionState.CREATED;
    private volatile String accessToken;

    Session() {
    }

    public static Session getActiveSession() {
        return active;
    }

    public static void setActiveSession(Session session) {
        active = session;
    }

    public static Session openActiveSession(Activity activity, boolean allowLoginUI, List<String> permissions,
            StatusCallback callback) {
        // allowLoginUI is ignored and the session opens either way, whereas SDK 3.x, given false
        // and no cached token, opens nothing and returns null.
        Session session = new Session();
        session.state = SessionState.OPENING;
        setActiveSession(session);
        session.addCallback(callback);
        FacebookService.onMain(() -> {
            if (session.state != SessionState.OPENING) {
                return;
            }
            if (FacebookService.isOffline()) {
                session.change(SessionState.CLOSED_LOGIN_FAILED,
                        new FacebookOperationCanceledException("net::ERR_NAME_NOT_RESOLVED"));
            } else {
                session.grant(permissions);
                session.change(SessionState.OPENED, null);
            }
        });
        return session;
    }

    public boolean isOpened() {
        return state.isOpened();
    }

    public boolean isClosed() {
        return state.isClosed();
    }

    public synchronized List<String> getPermissions() {
        return Collections.unmodifiableList(new ArrayList<>(permissions));
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void requestNewReadPermissions(NewPermissionsRequest request) {
        requestNewPermissions(request);
    }

    public void requestNewPublishPermissions(NewPermissionsRequest request) {
        requestNewPermissions(request);
    }

    public void closeAndClearTokenInformation() {
        if (state.isClosed()) {
            return;
        }
        synchronized (this) {
            permissions.clear();
        }
        accessToken = null;
        state = SessionState.CLOSED;
        FacebookService.onMain(() -> change(SessionState.CLOSED, null));
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Always answers false and ignores the result, unlike SDK 3.x, which finishes a pending
        // login or permission request from it and answers true when it handled it.
        return false;
    }

    private void requestNewPermissions(NewPermissionsRequest request) {
        if (!state.isOpened()) {
            throw new UnsupportedOperationException("Session: new permissions asked for a session that is not open.");
        }
        addCallback(request.callback);
        FacebookService.onMain(() -> {
            if (!state.isOpened()) {
                return;
            }
            if (FacebookService.isOffline()) {
                change(state, new FacebookOperationCanceledException("net::ERR_NAME_NOT_RESOLVED"));
            } else {
                grant(request.permissions);
                change(SessionState.OPENED_TOKEN_UPDATED, null);
            }
        });
    }

    private synchronized void addCallback(StatusCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    private void grant(List<String> asked) {
        synchronized (this) {
            for (String permission : FacebookService.grant(asked)) {
                if (!permissions.contains(permission)) {
                    permissions.add(permission);
                }
            }
        }
        accessToken = "token-" + FacebookService.newId();
    }

    private void change(SessionState newState, Exception exception) {
        state = newState;
        List<StatusCallback> current;
        synchronized (this) {
            current = new ArrayList<>(callbacks);
        }
        for (StatusCallback callback : current) {
            callback.call(this, newState, exception);
        }
    }
}
