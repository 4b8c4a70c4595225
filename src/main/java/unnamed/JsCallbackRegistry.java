package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The JavaScript calls waiting for their replies, by call id.
 */
public final class JsCallbackRegistry {
    public static final JsCallbackRegistry shared = new JsCallbackRegistry();

    private final ConcurrentHashMap<String, JsCallbackEntry> entries = new ConcurrentHashMap<>();

    public void register(String callId, JsCallbackEntry entry) {
        entries.put(callId, entry);
    }
}
