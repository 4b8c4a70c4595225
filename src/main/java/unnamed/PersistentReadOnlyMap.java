/*
 * Immutable Map over a tu5 trie root plus a cached entry count. Each lookup hashes the key, with
 * null hashing to 0, and passes the hash, 0 and the key to the trie. withUpdated derives a changed
 * map as a new instance holding the update's root, while put, putAll, remove and clear all throw.
 * The entry, key and value views are new wrapper objects built over this map on each call.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class PersistentReadOnlyMap implements Map, vp2 {
    /**
     * Shared empty map: the tu5.e root with size 0.
     */
    public static final PersistentReadOnlyMap Companion = new PersistentReadOnlyMap(tu5.e, 0);
    public final tu5 root;
    /**
     * Kept alongside the trie, so size and isEmpty need no traversal.
     */
    public final int size;

    public PersistentReadOnlyMap(tu5 trieNode, int i) {
        this.root = trieNode;
        this.size = i;
    }

    public p54 newEntryIterator() {
        return new p54(this);
    }

    public p54 entryIterator() {
        return newEntryIterator();
    }

    public final PersistentReadOnlyMap withUpdated(Object obj, m23 updateFunction) {
        int hashCode = obj != null ? obj.hashCode() : 0;
        tu5 trieNode = this.root;
        s00 update = trieNode.u(hashCode, 0, obj, updateFunction);
        // A null result from the trie means nothing changed, so the same instance is returned;
        // otherwise the count grows by one only when update.q is set, for example 3 becomes 4.
        if (update != null) {
            return new PersistentReadOnlyMap((tu5) update.r, this.size + (update.q ? 1 : 0));
        }
        return this;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean containsKey(Object obj) {
        int hashCode = obj != null ? obj.hashCode() : 0;
        tu5 trieNode = this.root;
        return trieNode.d(hashCode, 0, obj);
    }

    @Override
    public boolean containsValue(Object obj) {
        // Values are not looked up through the trie, so this scans every entry and compares each
        // value with uk2.h.
        Set<Map.Entry> entrySet = entrySet();
        if (entrySet.isEmpty()) {
            return false;
        }
        for (Map.Entry entry : entrySet) {
            if (uk2.h(entry.getValue(), obj)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Set entrySet() {
        return new u54(this, (byte) 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        // Maps of equal size need only this map to hold every entry of the other one.
        if (this.size != map.size()) {
            return false;
        }
        Iterable<Map.Entry> entrySet = map.entrySet();
        if (!(entrySet instanceof Collection) || !((Collection) entrySet).isEmpty()) {
            for (Map.Entry entry : entrySet) {
                if (entry != null) {
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    Object obj2 = get(key);
                    // get returns null both for a missing key and for a key mapped to null, so a
                    // null result also needs containsKey to confirm that the key is present.
                    if (!uk2.h(value, obj2) || (obj2 == null && !containsKey(key))) {
                        return false;
                    }
                } else {
                    // A null entry in the other map's entry set makes the maps unequal.
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public Object get(Object obj) {
        int hashCode = obj != null ? obj.hashCode() : 0;
        tu5 trieNode = this.root;
        return trieNode.g(hashCode, 0, obj);
    }

    @Override
    public final int hashCode() {
        return entrySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public final Set keySet() {
        return new u54(this, (byte) 1);
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final String toString() {
        return md0.X0(entrySet(), ", ", "{", "}", new v(this, (byte) 1), 24);
    }

    @Override
    public final Collection values() {
        return new qe3(this, (byte) 1);
    }
}
