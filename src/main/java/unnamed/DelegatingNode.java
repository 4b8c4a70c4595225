package unnamed;

/**
 * Adds nothing to DelegatingNodeBase; it only passes childScope on.
 */
public final class DelegatingNode extends DelegatingNodeBase {
    /** The first node that this node delegates to; the others follow through next. */
    public Node firstDelegate;

    public DelegatingNode(NodeScope childScope) {
        super(childScope);
    }
}
