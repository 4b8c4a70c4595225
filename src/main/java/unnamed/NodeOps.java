package unnamed;

/** Helpers for walking modifier nodes. */
public final class NodeOps {
    private NodeOps() {
    }

    /** The layout node that node is attached to; fails when it is not attached. */
    public static UiNode requireCoordinator(Object node, int kind) {
        UiNode coordinator = ((Node) node).coordinator;
        if (coordinator == null) {
            throw new IllegalStateException("Node of kind " + kind + " is not attached");
        }
        return coordinator;
    }

    /** Takes the last node from pending, or null when pending is null or empty. */
    public static Node pop(GrowableArray pending) {
        if (pending == null || pending.size == 0) {
            return null;
        }
        return (Node) pending.removeLast();
    }
}
