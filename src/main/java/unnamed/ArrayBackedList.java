package unnamed;

/**
 * A read-only list over the first size slots of an array; the array is not copied, so its owner
 * must not change it afterwards.
 */
public final class ArrayBackedList extends ReadOnlyList {
    public final Object[] array;
    public final int size;

    public ArrayBackedList(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    /** Wraps the first size elements of contents. */
    public static ReadOnlyList wrap(Object[] contents, int size) {
        return new ArrayBackedList(contents, size);
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " out of range for size " + size);
        }
        return array[index];
    }

    @Override
    public int size() {
        return size;
    }
}
