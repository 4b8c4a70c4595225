package unnamed;

import kotlin.Unit;

/**
 * Setters that a composer applies to the current layout node: each is invoked with the node and
 * the new value.
 */
public final class NodeSetters {
    public static final Invokable policy = (node, value) -> {
        ((LayoutTreeNode) node).layoutPolicy = (LayoutPolicy) value;
        ((LayoutTreeNode) node).invalidateMeasurements();
        return Unit.INSTANCE;
    };

    public static final Invokable locals = (node, value) -> {
        ((LayoutTreeNode) node).localMap = (ProviderMap) value;
        return Unit.INSTANCE;
    };

    public static final Invokable hash = (node, value) -> {
        ((LayoutTreeNode) node).compositeKeyHash = (Integer) value;
        return Unit.INSTANCE;
    };

    public static final Invokable modifier = (node, value) -> {
        ((LayoutTreeNode) node).setModifier((Modifier) value);
        return Unit.INSTANCE;
    };

    private NodeSetters() {
    }
}
