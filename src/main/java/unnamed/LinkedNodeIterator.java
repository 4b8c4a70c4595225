/*
 * Iterates linked nodes starting at tail and following next links up to head; onRemove keeps both
 * ends pointing at remaining nodes when one is removed.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedNodeIterator extends RemovalObserver implements Iterator {
    public LinkNode head;
    public LinkNode tail;

    @Override
    public void onRemove(LinkNode i) {
        if (head == i && i == tail) {
            head = null;
            tail = null;
        }

        if (head == i) {
            head = head.previous;
        }

        if (tail == i) {
            tail = tail != head && head != null ? tail.next : null;
        }
    }

    @Override
    public boolean hasNext() {
        return tail != null;
    }

    @Override
    public Object next() {
        final LinkNode result = tail;
        // Once head has been handed out, or when head is null, the new tail is null and iteration
        // ends.
        tail = tail != head && head != null ? result.next : null;
        return result;
    }
}
