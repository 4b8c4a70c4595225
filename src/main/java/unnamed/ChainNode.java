package unnamed;

/**
 * A node of a layout node's modifier chain: kinds is the set of node kinds it is, aggregateKinds
 * those of it and every node after it, child the next node, node the node that acts for it.
 */
public class ChainNode {
    public int kinds;
    public int aggregateKinds;
    public ChainNode child;
    public ChainNode node = this;
    public boolean attached;
    /** Set when an invalidation came before the node was attached. */
    public boolean awaitingAttach;

    /** Called when the layout direction of the owning layout node changes. */
    public void onLayoutChanged() {
    }
}
