package unnamed;

import android.util.SparseArray;

/**
 * The on-screen bounds of layout nodes: keyMap gives the node of a semantics id, and the node at
 * position p of keyMap has its bounds at index 2 * p of boundsTable.data.
 */
public final class BoundsCache {
    public final SparseArray keyMap = new SparseArray();
    public final BoundsTable boundsTable = new BoundsTable();

    /** The index of the node's first bounds word in boundsTable.data, or a negative number. */
    public int indexOf(LayoutNode node) {
        return keyMap.indexOfKey(node.id) * 2;
    }
}
