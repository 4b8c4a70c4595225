/*
 * Elements live in an array whose length may exceed size; slots past size are spare capacity. The
 * mutability flag is handed to AbstractProtoList, and add checks it before changing anything.
 */
package unnamed;

import java.util.Arrays;

/**
 * A repeated field's values in a growable array. EMPTY is the shared, immutable empty list.
 */
public final class ArrayProtoList extends AbstractProtoList {
    public static final ArrayProtoList EMPTY = new ArrayProtoList(new Object[0], 0, false);

    private Object[] elements;
    private int size;

    private ArrayProtoList(Object[] elements, int size, boolean isMutable) {
        super(isMutable);
        this.elements = elements;
        this.size = size;
    }

    @Override
    public ProtoList withCapacity(int capacity) {
        // A capacity below size would drop elements, so it is refused; the copy is mutable even
        // when made from EMPTY.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new ArrayProtoList(Arrays.copyOf(elements, capacity), size, true);
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        return elements[index];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void add(int index, Object element) {
        ensureIsMutable();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        if (size == elements.length) {
            // Grows by half again, and to at least 10 slots.
            elements = Arrays.copyOf(elements, Math.max(10, size * 3 / 2 + 1));
        }
        // Shifts the elements from index onward one slot right; when index equals size nothing
        // moves and the element is appended.
        System.arraycopy(elements, index, elements, index + 1, size - index);
        elements[index] = element;
        size++;
        modCount++;
    }
}
