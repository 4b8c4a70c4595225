/*
 * Flattens a GroupedMap into one sequence of immutable key/value entries. It walks the map's
 * entries in order and yields each value of an entry's ValueGroup paired with that entry's key.
 * The entry iterator and the current value iterator are the state shared by hasNext and next.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;

public final class FlatMapIterator extends ReadOnlyIterator {
    public Object currentKey;
    public final ReadOnlyListIterator entryIterator;
    public ReadOnlyIterator valueIterator;

    public FlatMapIterator(GroupedMap groupedMap) {
        super((byte) 3);
        this.entryIterator = groupedMap.map.entrySet().asList().listIterator(0);
        this.currentKey = null;
        // Starting with an empty value iterator makes the first next() pull the first map entry.
        this.valueIterator = EmptyListIterator.INSTANCE;
    }

    @Override
    public final boolean hasNext() {
        return this.valueIterator.hasNext() || this.entryIterator.hasNext();
    }

    @Override
    public final Object next() {
        // Advances to the next map entry only after the current group's values are used up.
        if (!this.valueIterator.hasNext()) {
            ReadOnlyListIterator entries = this.entryIterator;
            Map.Entry entry = (Map.Entry) entries.next();
            this.currentKey = entry.getKey();
            this.valueIterator = ((ValueGroup) entry.getValue()).readOnlyIterator();
        }
        Object key = this.currentKey;
        Objects.requireNonNull(key);
        Object value = this.valueIterator.next();
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }
}
