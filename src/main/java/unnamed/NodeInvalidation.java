package unnamed;

/**
 * Invalidation of attached chain nodes.
 */
public final class NodeInvalidation {
    private NodeInvalidation() {
    }

    /** Tells node that the locals it reads have changed. */
    public static void invalidate(ChainNode node) {
        node.onLayoutChanged();
    }
}
