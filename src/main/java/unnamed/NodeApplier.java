package unnamed;

/**
 * Applies a composition's node changes to the layout tree under root.
 */
public final class NodeApplier {
    public final LayoutTreeNode root;

    public NodeApplier(LayoutTreeNode root) {
        this.root = root;
    }

    /** Removes every node under root. */
    public void clear() {
        root.children().clear();
    }
}
