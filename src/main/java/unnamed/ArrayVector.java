package unnamed;

import java.util.Arrays;

/**
 * A growable array used as a stack: add pushes, removeLast pops.
 */
public final class ArrayVector {
    public Object[] content;
    public int size;

    public ArrayVector(Object[] content) {
        this.content = content;
    }

    public void add(Object value) {
        if (size == content.length) {
            content = Arrays.copyOf(content, Math.max(16, size * 2));
        }
        content[size++] = value;
    }

    public Object removeLast() {
        Object value = content[--size];
        content[size] = null;
        return value;
    }
}
