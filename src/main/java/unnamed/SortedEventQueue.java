/*
 * A queue backed by a LinkedList whose add places events of type 3 with higher priority first and,
 * at equal priority, lower order first, while other events go to the end. Every other Queue and
 * Collection method passes straight to the list, so offer and addAll append without ordering, and
 * poll, peek and remove take the head.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Queue;

public final class SortedEventQueue extends ForwardingBase implements Queue, Collection {
    public final LinkedList delegate = new LinkedList();

    public SortedEventQueue() {
        super((byte) 21);
    }

    @Override
    public final Object getDelegate() {
        return this.delegate;
    }

    // Events of type 3 are kept ordered by priority, then by order; others are appended.
    @Override
    public final boolean add(Object obj) {
        // An element that is not a QueuedEvent throws ClassCastException.
        QueuedEvent event = (QueuedEvent) obj;
        LinkedList list = this.delegate;
        if (event.type == 3) {
            // Insertion by carrying: across the whole list, whenever a type 3 entry ranks below
            // the carried event the two swap and the displaced entry is carried on, and the last
            // one carried goes to the end. For priorities [5, 3] plus 4, the 3 is replaced by 4
            // and then appended, giving [5, 4, 3].
            ListIterator listIterator = list.listIterator();
            while (listIterator.hasNext()) {
                QueuedEvent queued = (QueuedEvent) listIterator.next();
                if (queued.type == 3) {
                    double queuedPriority = queued.priority;
                    double priority = event.priority;
                    // At equal priority the smaller order ranks first; if the orders are equal
                    // too, the new event stays behind the existing one.
                    if (queuedPriority < priority || (queuedPriority == priority && queued.getOrder() > event.getOrder())) {
                        listIterator.set(event);
                        event = queued;
                    }
                }
            }
            // Entries of other types never move; only the contents of type 3 slots change.
            list.add(event);
        } else {
            list.add(event);
        }
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        return this.delegate.addAll(collection);
    }

    @Override
    public final void clear() {
        this.delegate.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.delegate.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.delegate.containsAll(collection);
    }

    @Override
    public final Object element() {
        return this.delegate.element();
    }

    @Override
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return this.delegate.iterator();
    }

    @Override
    public final boolean offer(Object obj) {
        // offer skips the ordering done in add and appends directly.
        return this.delegate.offer(obj);
    }

    @Override
    public final Object peek() {
        return this.delegate.peek();
    }

    @Override
    public final Object poll() {
        return this.delegate.poll();
    }

    @Override
    public final Object remove() {
        return this.delegate.remove();
    }

    @Override
    public final boolean remove(Object obj) {
        return this.delegate.remove(obj);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.delegate.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return this.delegate.retainAll(collection);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final Object[] toArray() {
        return this.delegate.toArray();
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return this.delegate.toArray(array);
    }
}
