package unnamed;

import androidx.collection.SimpleArrayMap;

/** The layout records of view holders, by holder. */
public final class HolderMap extends SimpleArrayMap<Object, Object> {
    public HolderMap(int capacity) {
        super(capacity);
    }
}
