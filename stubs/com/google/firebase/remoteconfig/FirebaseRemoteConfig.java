// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served here): no config server
// is reached in this build. fetch and activate complete successfully at once (real Tasks from
// play-services-tasks) and fetch nothing, so every key answers its default. The app sets no
// in-app defaults, so that is the static default ("" for strings).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The app's remote config: values by key, fetched from the server and then activated. */
public class FirebaseRemoteConfig {
    /** What getString answers for a key without a value. */
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Fetches values at most once per minimumFetchIntervalInSeconds. With no server here the
     * fetch succeeds at once and brings no values.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values current; answers false, as nothing new was fetched. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** The value of key: nothing is fetched and no in-app default is set, so the static default. */
    public String getString(String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }
}
