/*
 * Iterator over an ArrayList that wraps each element in a MappedItem tied to the owner and
 * remembers the last raw element. On remove, it also deletes that element from owner.items.
 */
package unnamed;

import java.util.ArrayList;

public final class MappedIterator extends IteratorBase {
    public Object current;
    public final MappingOwner owner;

    @Override
    public final void remove() {
        super.remove();
        // Relies on current having been set by a prior next(); it removes the raw element, not the
        // MappedItem wrapper.
        this.owner.items.remove(this.current);
    }

    @Override
    public final Object next() {
        Object next = this.delegate.next();
        this.current = next;
        return new MappedItem(this.owner, next);
    }

    public MappedIterator(MappingOwner owner, ArrayList delegate) {
        super(delegate.iterator(), (byte) 0);
        this.owner = owner;
    }
}
