package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the callbacks of launched activity requests by key and hands each result to the callback
 * of its request code. A result with no callback yet is kept in pendingResults.
 */
public final class ResultRegistry {
    /** Request code to key. */
    public final Map<Integer, String> requestKeys = new HashMap<>();
    /** Key to its registered callback. */
    public final Map<String, RegistryEntry> entries = new HashMap<>();
    /** Keys launched and still waiting for a callback to be registered. */
    public final Set<String> waiting = new HashSet<>();
    /** Keys launched and not answered yet. */
    public final Set<String> dispatched = new HashSet<>();
    /** Results that arrived before their key had a callback. */
    public final Map<String, Object> pendingResults = new HashMap<>();

    /**
     * Delivers resultCode and data to the callback of requestCode; false when the code was not
     * registered.
     */
    public boolean dispatch(int requestCode, int resultCode, Intent data) {
        String key = requestKeys.get(requestCode);
        if (key == null) {
            return false;
        }
        ActivityResult result = new ActivityResult(resultCode, data);
        RegistryEntry entry = entries.get(key);
        if (entry != null && entry.callback != null && dispatched.remove(key)) {
            entry.callback.receive(result);
        } else {
            waiting.remove(key);
            pendingResults.put(key, result);
        }
        return true;
    }
}
