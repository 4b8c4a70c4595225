package unnamed;

import java.util.Arrays;

/**
 * A hash map from keys to values kept in parallel arrays, laid out like a scatter map so that code
 * can walk it directly: keys[slot] and values[slot] hold an entry, and controls holds one control
 * byte per slot, eight to a long (slot s is byte s &amp; 7 of word s &gt;&gt; 3). A byte below 0x80
 * marks a full slot (it is the low 7 bits of the key's hash), 0x80 an empty slot, 0xFE a removed
 * one, and 0xFF the end sentinel after the last slot. Walkers visit words 0 to
 * controls.length - 2, reading 8 slots of each word but 7 of the last, which covers every slot
 * (ScopeInvalidator.removeScopesMatching does so).
 * <p>
 * The capacity is always 2^k - 1. indexOf(key) gives the slot holding key, or, when the key is
 * missing, reserves a slot for it and returns the complement of that slot (~slot, always
 * negative); the reserved slot already holds the key with a null value, so a caller may write
 * keys[slot] and values[slot] directly, as RequestBatcher.lookup does. The arrays can be replaced
 * when the map grows, so they are read again after each indexOf. Null keys are not allowed.
 */
public final class PropertyBag {
    private static final long EMPTY = 0x80L;
    private static final long DELETED = 0xFEL;
    private static final long SENTINEL = 0xFFL;
    private static final long ALL_EMPTY = 0x8080808080808080L;

    public Object[] keys;
    public Object[] values;
    public long[] controls;
    public int size;
    /**
     * Removed slots not yet reclaimed; they count against the load until the next rehash.
     */
    public int deleted;
    public int capacity;

    public PropertyBag() {
        this(6);
    }

    public PropertyBag(int initialCapacity) {
        int capacity = 7;
        while (loadLimit(capacity) < initialCapacity) {
            capacity = capacity * 2 + 1;
        }
        allocate(capacity);
    }

    private static int loadLimit(int capacity) {
        // At most 7/8 of the slots are used; the smallest table keeps one slot free.
        return capacity == 7 ? 6 : capacity - capacity / 8;
    }

    private void allocate(int capacity) {
        this.capacity = capacity;
        keys = new Object[capacity];
        values = new Object[capacity];
        // One byte per slot, the sentinel, and padding up to whole words; there is always at least
        // one word after the last one holding a slot.
        controls = new long[(capacity + 15) / 8];
        Arrays.fill(controls, ALL_EMPTY);
        writeControl(capacity, SENTINEL);
        size = 0;
        deleted = 0;
    }

    private long readControl(int slot) {
        return (controls[slot >> 3] >>> ((slot & 7) << 3)) & 0xFFL;
    }

    private void writeControl(int slot, long control) {
        int word = slot >> 3;
        int shift = (slot & 7) << 3;
        controls[word] = (controls[word] & ~(0xFFL << shift)) | (control << shift);
    }

    private static int hashOf(Object key) {
        int hash = key.hashCode() * -862048943;
        return hash ^ (hash << 16);
    }

    /**
     * The slot of key, or -1 when the key is absent. Nothing is reserved.
     */
    public int findIndex(Object key) {
        int hash = hashOf(key);
        long h2 = hash & 0x7F;
        int capacity = this.capacity;
        int slot = (hash >>> 7) % capacity;
        for (int probes = 0; probes < capacity; probes++) {
            long control = readControl(slot);
            if (control == EMPTY) {
                return -1;
            }
            if (control == h2) {
                Object current = keys[slot];
                if (current == key || current.equals(key)) {
                    return slot;
                }
            }
            slot = slot + 1 == capacity ? 0 : slot + 1;
        }
        return -1;
    }

    public int indexOf(Object key) {
        int found = findIndex(key);
        if (found >= 0) {
            return found;
        }
        if (size + deleted + 1 > loadLimit(capacity)) {
            // Mostly removed slots: rehash at the same size; otherwise grow.
            rehash(size + 1 > loadLimit(capacity) * 3 / 4 ? capacity * 2 + 1 : capacity);
        }
        int hash = hashOf(key);
        int capacity = this.capacity;
        int slot = (hash >>> 7) % capacity;
        while (true) {
            long control = readControl(slot);
            if (control == EMPTY || control == DELETED) {
                if (control == DELETED) {
                    deleted--;
                }
                break;
            }
            slot = slot + 1 == capacity ? 0 : slot + 1;
        }
        writeControl(slot, hash & 0x7F);
        keys[slot] = key;
        values[slot] = null;
        size++;
        return ~slot;
    }

    private void rehash(int newCapacity) {
        Object[] oldKeys = keys;
        Object[] oldValues = values;
        int oldCapacity = capacity;
        long[] oldControls = controls;
        allocate(newCapacity);
        for (int slot = 0; slot < oldCapacity; slot++) {
            long control = (oldControls[slot >> 3] >>> ((slot & 7) << 3)) & 0xFFL;
            if (control < 0x80L) {
                int index = ~indexOf(oldKeys[slot]);
                values[index] = oldValues[slot];
            }
        }
    }

    public Object get(Object key) {
        int slot = findIndex(key);
        return slot >= 0 ? values[slot] : null;
    }

    public boolean containsKey(Object key) {
        return findIndex(key) >= 0;
    }

    public boolean contains(Object key) {
        return findIndex(key) >= 0;
    }

    /**
     * Stores value under key and returns the value it replaced, or null.
     */
    public Object put(Object key, Object value) {
        int slot = indexOf(key);
        if (slot < 0) {
            slot = ~slot;
        }
        Object previous = values[slot];
        values[slot] = value;
        return previous;
    }

    /**
     * Removes key and returns its value, or null when it was absent.
     */
    public Object remove(Object key) {
        int slot = findIndex(key);
        if (slot < 0) {
            return null;
        }
        Object previous = values[slot];
        removeAt(slot);
        return previous;
    }

    /**
     * Empties a full slot. It is marked removed rather than empty, so lookups of keys stored past
     * it keep probing.
     */
    public void removeAt(int slot) {
        writeControl(slot, DELETED);
        keys[slot] = null;
        values[slot] = null;
        size--;
        deleted++;
    }

    public void clear() {
        Arrays.fill(keys, null);
        Arrays.fill(values, null);
        Arrays.fill(controls, ALL_EMPTY);
        writeControl(capacity, SENTINEL);
        size = 0;
        deleted = 0;
    }
}
