package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A least-recently-used cache that holds at most maxSize entries; the entry used longest ago goes
 * first when a put passes the limit. Callers lock it themselves.
 */
public final class BoundedCache {
    public final byte kind;
    public final long maxSize;
    private final LinkedHashMap map;

    public BoundedCache(long maxSize, byte kind) {
        this.kind = kind;
        this.maxSize = maxSize;
        this.map = new LinkedHashMap(100, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry eldest) {
                return size() > BoundedCache.this.maxSize;
            }
        };
    }

    public Object get(Object key) {
        return map.get(key);
    }

    public Object put(Object key, Object value) {
        return map.put(key, value);
    }
}
