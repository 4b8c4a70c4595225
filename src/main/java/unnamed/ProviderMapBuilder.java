package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Builds a ProviderMap from a source map with several changes. build gives the source itself when
 * the changes leave its entries as they were.
 */
public final class ProviderMapBuilder {
    public ProviderMap source;
    private final HashMap entries;

    public ProviderMapBuilder(ProviderMap source) {
        this.source = source;
        this.entries = new HashMap(source.entries);
    }

    public void put(Object key, Object value) {
        entries.put(key, value);
    }

    public void putAll(ProviderMap map) {
        Iterator iterator = map.entries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            entries.put(entry.getKey(), entry.getValue());
        }
    }

    public ProviderMap build() {
        if (entries.equals(source.entries)) {
            return source;
        }
        return new ProviderMap(new HashMap(entries));
    }
}
