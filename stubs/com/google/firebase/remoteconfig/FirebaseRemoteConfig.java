// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served here): no config server
// is reached in this build. fetch reads the values that the config server holds from
// stubs/server/data/remote-config.json (the folder that the stub.server.data property names, as
// for the stand-in content server): a string value as it stands, a JSON value as its JSON text.
// fetch and activate complete at once (real Tasks from play-services-tasks). The app sets no
// in-app defaults, so a key without a value answers the static default ("" for strings).
package com.google.firebase.remoteconfig;

import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** The app's remote config: values by key, fetched from the server and then activated. */
public class FirebaseRemoteConfig {
    /** What getString answers for a key without a value. */
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    /** The values of the last fetch, and the activated ones that getString answers. */
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    /** When the last fetch succeeded (SystemClock.elapsedRealtime), or -1. */
    private long fetchedAt = -1;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Fetches values at most once per minimumFetchIntervalInSeconds; fails when the server's
     * values can't be read.
     */
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        long now = SystemClock.elapsedRealtime();
        if (fetchedAt >= 0 && now >= fetchedAt && now - fetchedAt < minimumFetchIntervalInSeconds * 1000) {
            return Tasks.forResult(null);
        }
        File file = new File(System.getProperty("stub.server.data", "stubs/server/data"), "remote-config.json");
        try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            Map<String, String> values = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                JsonElement value = e.getValue();
                values.put(e.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            fetched.clear();
            fetched.putAll(values);
            fetchedAt = now;
            return Tasks.forResult(null);
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    /** Makes the last fetched values current; answers whether that changed any value. */
    public synchronized Task<Boolean> activate() {
        boolean changed = !active.equals(fetched);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    /** The activated value of key, or the static default when it has none. */
    public synchronized String getString(String key) {
        String value = active.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }
}
