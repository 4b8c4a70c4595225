/*
 * Keeps its elements in a circular array where head is the slot of the first element and element i
 * sits at (head + i) mod length. Adding at either end first grows the array if it is full, and
 * removeFirst moves head forward; removal is offered only at the front.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * A double-ended queue on a circular array, read by position from its first element. itemCount
 * is the number of elements.
 */
public final class ItemDeque {
    public int itemCount;
    private Object[] elements;
    private int head;

    public ItemDeque(int initialCapacity) {
        elements = new Object[Math.max(initialCapacity, 1)];
    }

    public int size() {
        return itemCount;
    }

    public boolean isEmpty() {
        return itemCount == 0;
    }

    public void addFirst(Object element) {
        ensureCapacity(itemCount + 1);
        // Adding the length before taking the remainder keeps head non-negative; with head 0 and
        // length 4, the new head is 3.
        head = (head - 1 + elements.length) % elements.length;
        elements[head] = element;
        itemCount++;
    }

    public void addLast(Object element) {
        ensureCapacity(itemCount + 1);
        elements[(head + itemCount) % elements.length] = element;
        itemCount++;
    }

    public Object get(int index) {
        if (index < 0 || index >= itemCount) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + itemCount);
        }
        return elements[(head + index) % elements.length];
    }

    public Object first() {
        if (itemCount == 0) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        return elements[head];
    }

    public Object firstOrNull() {
        return itemCount == 0 ? null : elements[head];
    }

    public Object removeFirst() {
        Object element = first();
        // The slot is nulled so that the array keeps no reference to the removed element.
        elements[head] = null;
        head = (head + 1) % elements.length;
        itemCount--;
        return element;
    }

    /** Doubles the array until it holds capacity elements, moving the first element to 0. */
    private void ensureCapacity(int capacity) {
        if (capacity <= elements.length) {
            return;
        }
        int newLength = elements.length;
        while (newLength < capacity) {
            newLength *= 2;
        }
        Object[] grown = new Object[newLength];
        // The elements are copied in logical order. For example, with length 2, head 1 and two
        // elements, grown[0] gets elements[1] and grown[1] gets elements[0], which is why head can
        // then be reset to 0.
        for (int i = 0; i < itemCount; i++) {
            grown[i] = elements[(head + i) % elements.length];
        }
        elements = grown;
        head = 0;
    }
}
