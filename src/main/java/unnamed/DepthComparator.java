package unnamed;

import java.util.Comparator;

/** Orders layout nodes from the root down: by depth, then by identity hash for equal depths. */
public final class DepthComparator implements Comparator<Object> {
    public static final DepthComparator INSTANCE = new DepthComparator();

    @Override
    public int compare(Object a, Object b) {
        UiNode first = (UiNode) a;
        UiNode second = (UiNode) b;
        int byDepth = Integer.compare(first.depth, second.depth);
        return byDepth != 0 ? byDepth : Integer.compare(System.identityHashCode(first), System.identityHashCode(second));
    }
}
