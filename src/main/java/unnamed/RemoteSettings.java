package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's remote config as the file explorer reads it; fetcher fetches the values from the
 * config server (FirebaseRemoteConfig), at most once per interval.
 */
public class RemoteSettings {
    public final Fetcher fetcher = new Fetcher();

    /** Fetches the remote config values. */
    public static final class Fetcher {
        /** Fetches the values unless a fetch younger than minimumFetchIntervalInSeconds exists. */
        public AsyncResult fetch(long minimumFetchIntervalInSeconds) {
            return new TaskAsyncResult(FirebaseRemoteConfig.getInstance().fetch(minimumFetchIntervalInSeconds));
        }
    }
}
