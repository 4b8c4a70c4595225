package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * A read-only view of a set: reads go through to the wrapped set, changes throw
 * UnsupportedOperationException.
 */
public final class SetWrapper extends AbstractSet<Object> {
    public final Set<Object> set;

    public SetWrapper(Set<?> set) {
        this.set = Collections.unmodifiableSet(set);
    }

    @Override
    public Iterator<Object> iterator() {
        return set.iterator();
    }

    @Override
    public int size() {
        return set.size();
    }

    @Override
    public boolean contains(Object value) {
        return set.contains(value);
    }
}
