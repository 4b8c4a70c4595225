/*
 * Presents a MappingOwner's entries as a Set. Lookups, equality, hash and text use the entry set
 * of the owner's delegate map, and size and emptiness read the delegate itself. Iteration goes
 * through MappedIterator, using the owner and the order list. Removal and clear go through the
 * owner instead of the delegate.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class EntrySetView extends AbstractSet {
    public Set cachedEntrySet;
    public final MappingOwner map;
    public final ArrayList order;
    public EntrySetView(MappingOwner mappingOwner, ArrayList arrayList) {
        this.map = mappingOwner;
        this.order = arrayList;
    }
    /**
     * The delegate's entry set is fetched on first use and cached, so later calls keep using the
     * set read that first time.
     */
    public final Set entries() {
        Set set = this.cachedEntrySet;
        if(set == null) {
            set = this.map.delegate.entrySet();
            this.cachedEntrySet = set;
        }
        return set;
    }
    @Override
    public final void clear() {
        this.map.clear();
    }
    @Override
    public final boolean contains(Object obj) {
        return this.entries().contains(obj);
    }
    @Override
    public final boolean containsAll(Collection collection) {
        return this.entries().containsAll(collection);
    }
    @Override
    public final boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        return this.entries().equals(obj);
    }
    @Override
    public final int hashCode() {
        return this.entries().hashCode();
    }
    @Override
    public final boolean isEmpty() {
        Map delegate = this.map.delegate;
        return delegate.isEmpty();
    }
    @Override
    public final Iterator iterator() {
        return new MappedIterator(this.map, this.order);
    }
    @Override
    public final boolean remove(Object obj) {
        // Only a Map.Entry that equals a current entry, meaning both key and value match, is
        // removed, and it is removed by key through the owner.
        if(obj instanceof Map.Entry && this.entries().contains(obj)) {
            Object key = ((Map.Entry)obj).getKey();
            this.map.remove(key);
            return true;
        }
        return false;
    }
    @Override
    public final int size() {
        Map delegate = this.map.delegate;
        return delegate.size();
    }
    @Override
    public final String toString() {
        return this.entries().toString();
    }
}
