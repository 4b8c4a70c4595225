/*
 * Element that creates NodeImpl nodes bound to one NodeTarget and, on update, rebinds an existing
 * node and passes it to NodeMeasurePolicy.add. Equality and hash depend only on the target.
 */
package unnamed;

public final class NodeFactory extends BaseElement {
    public final NodeTarget target;

    @Override
    public final ElementNode create() {
        NodeImpl impl = new NodeImpl();
        impl.target = this.target;
        return impl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodeFactory)) {
            return false;
        }
        // Compares by reference, so factories are equal only when they hold the same target
        // instance.
        if (this.target != ((NodeFactory) obj).target) {
            return false;
        }
        return true;
    }

    @Override
    public final void update(ElementNode node) {
        NodeImpl impl = (NodeImpl) node;
        impl.target = this.target;
        NodeMeasurePolicy.add(impl);
    }

    @Override
    public final int hashCode() {
        return this.target.hashCode();
    }

    public NodeFactory(NodeTarget nodeTarget) {
        this.target = nodeTarget;
    }
}
