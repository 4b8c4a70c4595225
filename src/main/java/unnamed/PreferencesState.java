/*
 * Holds preference values in an insertion-ordered map keyed by PreferenceKey, plus an AdHelper
 * whose mutated flag triggers a warning on later writes. Writes copy byte arrays and freeze sets,
 * so the caller's objects cannot change stored values. A null value removes its key. asMap hands
 * out a read-only snapshot with fresh byte-array copies. equals and hashCode compare byte arrays
 * by content and ignore entry order, which keeps the two consistent.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PreferencesState {

    public final LinkedHashMap entries;
    public final AdHelper mutableState;

    public PreferencesState(final boolean b) {
        this(new LinkedHashMap(), b);
    }

    public PreferencesState(final LinkedHashMap entries, final boolean b) {
        this.entries = entries;
        this.mutableState = new AdHelper(b);
    }

    public final Map asMap() {
        final Iterable iterable = (Iterable) this.entries.entrySet();
        // Capacity comes from MapUtils.mapCapacity on the entry count and is never below 16.
        int mapCapacity = MapUtils.mapCapacity(CollectionSizes.collectionSizeOrDefault(iterable, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        final Iterator iterator;
        Map.Entry entry;
        KeyValue keyValue;
        final Map<Object, Object> map = new LinkedHashMap<Object, Object>(mapCapacity);
        iterator = iterable.iterator();
        while (iterator.hasNext()) {
            entry = (Map.Entry) iterator.next();
            final Object value = entry.getValue();
            // Byte arrays are copied, so a caller writing into the returned array cannot change
            // the stored one.
            if (value instanceof byte[]) {
                keyValue = new KeyValue(entry.getKey(), Arrays.copyOf((byte[]) value, ((byte[]) value).length));
            } else {
                keyValue = new KeyValue(entry.getKey(), entry.getValue());
            }
            map.put(keyValue.key, keyValue.value);
        }
        return Collections.unmodifiableMap(map);
    }

    public final void warnIfMutated() {
        // Warns only when the shared AtomicBoolean has been set, and the write still goes ahead
        // afterwards.
        if (!((AtomicBoolean) this.mutableState.mutated).get()) {
            return;
        }
        Errors.warn("Do mutate preferences once returned to DataStore.");
    }

    public final void set(final PreferenceKey preferenceKey, final Object o) {
        // getClass on a null key throws NullPointerException, which rejects the key before any
        // write.
        preferenceKey.getClass();
        this.setUnchecked(preferenceKey, o);
    }

    public final void setUnchecked(final PreferenceKey preferenceKey, final Object o) {
        preferenceKey.getClass();
        this.warnIfMutated();
        final LinkedHashMap entries = this.entries;
        // A null value deletes the key instead of being stored, so this method never puts a null
        // value into the map.
        if (o == null) {
            this.warnIfMutated();
            entries.remove(preferenceKey);
            return;
        }
        if (o instanceof Set) {
            final Iterable iterable = (Set)o;
            // The set is copied through IterableUtils.toSet and wrapped as unmodifiable, so later
            // edits to the caller's set do not reach the map.
            Set set = Collections.unmodifiableSet(IterableUtils.toSet(iterable));
            set.getClass();
            entries.put(preferenceKey, set);
            return;
        }
        if (o instanceof byte[]) {
            entries.put(preferenceKey, Arrays.copyOf((byte[])o, ((byte[])o).length));
            return;
        }
        entries.put(preferenceKey, o);
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof PreferencesState) {
            final LinkedHashMap entries = ((PreferencesState) o).entries;
            final LinkedHashMap entries2 = this.entries;
            if (entries == entries2) {
                return true;
            }
            // Sizes are compared first. With equal sizes, finding every key of the other map here
            // with an equal value is enough for equality.
            if (entries.size() != entries2.size()) {
                return false;
            }
            if (!entries.isEmpty()) {
                for (final Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                    final Object value = entries2.get(entry.getKey());
                    // b stays false when the key is absent here or when only one side is a byte
                    // array, for example a byte array against a String.
                    boolean b = false;
                    if (value != null) {
                        if (!(entry.getValue() instanceof byte[])) {
                            b = ObjectUtils.areEqual(entry.getValue(), value);
                        } else if (value instanceof byte[]) {
                            b = Arrays.equals((byte[])entry.getValue(), (byte[])value);
                        }
                    }
                    if (!b) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final Iterator iterator = this.entries.entrySet().iterator();
        int n = 0;
        while (iterator.hasNext()) {
            final Object value = ((Map.Entry) iterator.next()).getValue();
            int n2;
            if (value instanceof byte[]) {
                n2 = Arrays.hashCode((byte[])value);
            } else {
                n2 = value.hashCode();
            }
            // The result is a plain sum of value hashes, independent of keys and entry order,
            // which matches equals ignoring order. Byte arrays hash by content, the same way
            // equals compares them.
            n += n2;
        }
        return n;
    }

    @Override
    public final String toString() {
        return IterableUtils.joinToString((Iterable) this.entries.entrySet(), ",\n", "{\n", "\n}", Transforms.STRING_OF_ENTRY, 24);
    }
}
