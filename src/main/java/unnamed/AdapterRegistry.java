package unnamed;

import java.util.HashMap;

/** The installed mediation adapters by class name. */
public final class AdapterRegistry {
    public final HashMap<String, AdapterInfo> adapters = new HashMap<>();

    /** The adapter installed under className, or null. */
    public AdapterInfo find(String className) {
        return adapters.get(className);
    }
}
