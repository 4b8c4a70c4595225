package unnamed;

import java.util.LinkedHashMap;

/** An insertion-ordered map that may be told to refuse null values. */
public final class ConfigurableCollection extends LinkedHashMap<Object, Object> {
    public final boolean allowNullValues;

    public ConfigurableCollection(boolean allowNullValues) {
        this.allowNullValues = allowNullValues;
    }

    @Override
    public Object put(Object key, Object value) {
        if (!allowNullValues && value == null) {
            throw new NullPointerException("value == null");
        }
        return super.put(key, value);
    }
}
