package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the layout tree: its parent, its children in layout order, and the semantics config
 * that it collapses to (null when the node carries no semantics).
 */
public class LayoutTreeNode {
    public NodeInfo collapsedSemantics;
    public final NodeChain nodeChain = new NodeChain();
    private LayoutTreeNode parentNode;
    private final ArrayList children = new ArrayList();

    public LayoutTreeNode getParentNode() {
        return parentNode;
    }

    public List children() {
        return children;
    }

    public NodeInfo semanticsConfig() {
        return collapsedSemantics;
    }

    /** Inserts child at index among the children and makes this node its parent. */
    public void insertAt(int index, LayoutTreeNode child) {
        children.add(index, child);
        child.parentNode = this;
    }
}
