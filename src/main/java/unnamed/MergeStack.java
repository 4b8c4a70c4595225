package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * A growable stack of nodes for depth-first walks: pushAll adds a node's children, removeAt(size
 * - 1) takes the last one.
 */
public final class MergeStack {
    public Object[] content;
    public int size;

    public MergeStack(int capacity) {
        content = new Object[Math.max(capacity, 1)];
    }

    public void pushAll(List items) {
        int count = items.size();
        if (size + count > content.length) {
            content = Arrays.copyOf(content, Math.max(size + count, content.length * 2));
        }
        for (int i = 0; i < count; i++) {
            content[size++] = items.get(i);
        }
    }

    public boolean isNotEmpty() {
        return size != 0;
    }

    public Object removeAt(int index) {
        Object removed = content[index];
        System.arraycopy(content, index + 1, content, index, size - index - 1);
        content[--size] = null;
        return removed;
    }
}
