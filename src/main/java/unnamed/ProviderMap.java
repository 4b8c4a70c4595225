package unnamed;

import java.util.HashMap;

/**
 * An immutable map of composition locals (CompositionKey) to their ValueHolder: each change gives
 * a new map, and a change that alters nothing gives the same one. ProviderMapBuilder makes several
 * changes at once.
 */
public final class ProviderMap {
    public static final ProviderMap empty = new ProviderMap(new HashMap());

    final HashMap entries;

    ProviderMap(HashMap entries) {
        this.entries = entries;
    }

    public boolean containsKey(Object key) {
        return entries.containsKey(key);
    }

    public Object get(Object key) {
        return entries.get(key);
    }

    /** This map with key set to value; this same map when key already holds that value. */
    public ProviderMap putting(Object key, Object value) {
        if (entries.containsKey(key) && entries.get(key) == value) {
            return this;
        }
        HashMap copy = new HashMap(entries);
        copy.put(key, value);
        return new ProviderMap(copy);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProviderMap && entries.equals(((ProviderMap) other).entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }
}
