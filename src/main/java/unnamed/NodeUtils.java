package unnamed;

/**
 * Lookups from a modifier node to the layout it belongs to.
 */
public final class NodeUtils {

    private NodeUtils() {
    }

    /** The layout node of the node's coordinator; fails when the node has none (not attached). */
    public static LayoutNode requireLayoutNode(PointerNode pointerNode) {
        NodeCoordinator coordinator = pointerNode.node.coordinator;
        if (coordinator == null) {
            throw new IllegalStateException("Required coordinator is null");
        }
        return coordinator.layoutNode;
    }
}
