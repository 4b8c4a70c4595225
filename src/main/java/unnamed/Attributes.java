package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Named attribute values of one layout element, in the order they were set. */
public final class Attributes {
    public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public Attributes put(String name, Object value) {
        values.put(name, value);
        return this;
    }

    /** A copy of the values, so later puts don't show through. */
    public Map<String, Object> toMap() {
        return new LinkedHashMap<>(values);
    }
}
