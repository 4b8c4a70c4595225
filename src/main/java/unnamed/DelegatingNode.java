package unnamed;

/**
 * Adds nothing to DelegatingNodeBase; it only passes childScope on.
 */
public final class DelegatingNode extends DelegatingNodeBase {
    public DelegatingNode(NodeScope childScope) {
        super(childScope);
    }
}
