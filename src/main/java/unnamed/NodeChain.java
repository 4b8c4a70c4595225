package unnamed;

/**
 * The modifier chain of a layout tree node; outerCoordinator holds the state of its outermost
 * coordinator, innerCoordinator is the coordinator of the node's own content.
 */
public final class NodeChain {
    public final StateHolder outerCoordinator = new StateHolder();
    public NodeCoordinator innerCoordinator;
    /** The first node of the chain, linked to the next by child. */
    public ChainNode head;
}
