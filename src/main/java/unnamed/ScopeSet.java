/*
 * Keeps unique entries in a doubly linked order inside parallel arrays. add appends at the tail,
 * remove unlinks in place, and both find entries by walking the list from head. Removed indices
 * are nulled and never reused, since used only grows.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * A set that keeps insertion order in backing: keys holds the entries, and each links word the
 * previous index in bits 0 to 30 and the next in bits 31 to 61 (Integer.MAX_VALUE for none).
 */
public final class ScopeSet {
    /**
     * Integer.MAX_VALUE marks "no neighbour" and fits in the 31 bits of either half of a links
     * word.
     */
    private static final long NONE = Integer.MAX_VALUE;

    public final LinkedStore backing = new LinkedStore();
    public int size;
    private int tail = Integer.MAX_VALUE;
    private int used;

    public boolean add(Object key) {
        // indexOf walks every linked entry, so add and remove take time linear in size.
        if (indexOf(key) >= 0) {
            return false;
        }
        LinkedStore store = backing;
        // When every slot is used, the arrays double, to at least 8.
        if (used == store.keys.length) {
            int capacity = Math.max(8, used * 2);
            store.keys = Arrays.copyOf(store.keys, capacity);
            store.links = Arrays.copyOf(store.links, capacity);
        }
        int index = used++;
        store.keys[index] = key;
        store.links[index] = (NONE << 31) | tail;
        if (tail == Integer.MAX_VALUE) {
            store.head = index;
        } else {
            store.links[tail] = (store.links[tail] & 0x7FFFFFFFL) | ((long) index << 31);
        }
        tail = index;
        size++;
        return true;
    }

    public boolean remove(Object key) {
        int index = indexOf(key);
        if (index < 0) {
            return false;
        }
        LinkedStore store = backing;
        long link = store.links[index];
        int previous = (int) (link & 0x7FFFFFFFL);
        int next = (int) (link >> 31 & 0x7FFFFFFFL);
        // Unlinking a when it is head makes b the head. b's previous then becomes none.
        if (previous == Integer.MAX_VALUE) {
            store.head = next;
        } else {
            store.links[previous] = (store.links[previous] & 0x7FFFFFFFL) | ((long) next << 31);
        }
        if (next == Integer.MAX_VALUE) {
            tail = previous;
        } else {
            store.links[next] = (store.links[next] & ~0x7FFFFFFFL) | previous;
        }
        store.keys[index] = null;
        store.links[index] = 0;
        size--;
        return true;
    }

    private int indexOf(Object key) {
        LinkedStore store = backing;
        for (int i = store.head; i != Integer.MAX_VALUE; i = (int) (store.links[i] >> 31 & 0x7FFFFFFFL)) {
            if (Objects.equals(store.keys[i], key)) {
                return i;
            }
        }
        return -1;
    }
}
