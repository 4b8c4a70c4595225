package unnamed;

/** A node that hands its work to a child scope. */
public abstract class DelegatingNodeBase extends Node {
    public final NodeScope childScope;

    protected DelegatingNodeBase(NodeScope childScope) {
        this.childScope = childScope;
    }
}
