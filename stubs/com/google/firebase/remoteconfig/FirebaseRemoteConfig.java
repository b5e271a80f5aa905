// Stand-in for Firebase Remote Config (configuration service): keeps the defaults; a fetch
// succeeds with the values a run set with setServerValue, or fails while offline; the fetched
// values become active on activateFetched.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private static final Map<String, Object> server = new HashMap<>();
    public static boolean offline = false;
    public final Map<String, Object> defaults = new HashMap<>();
    public final Map<String, Object> active = new HashMap<>();
    private Map<String, Object> fetched = null;

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public static void setServerValue(String key, Object value) {
        server.put(key, value);
    }

    public static void reset() {
        server.clear();
        offline = false;
        instance.defaults.clear();
        instance.active.clear();
        instance.fetched = null;
    }

    public void setDefaults(Map<String, Object> defaults) {
        this.defaults.putAll(defaults);
    }

    public Task<Void> fetch() {
        if (offline)
            return new Task<>(false);
        // Copies the server values on every call, unlike Firebase, which serves a cached fetch
        // within its cache expiration.
        fetched = new HashMap<>(server);
        return new Task<>(true);
    }

    public boolean activateFetched() {
        if (fetched == null)
            return false;
        active.putAll(fetched);
        fetched = null;
        return true;
    }
}
