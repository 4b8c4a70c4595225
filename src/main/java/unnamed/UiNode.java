package unnamed;

/**
 * A node of the layout tree: its modifier nodes start at nodes.head, its children are in
 * children(), and depth is its distance from the root.
 */
public final class UiNode {
    /** The layout state of a node; state is Idle between passes. */
    public static final class LayoutState {
        public LayoutPhase state = LayoutPhase.Idle;
    }

    /** The chain of modifier nodes, from head on. */
    public static final class NodeChain {
        public Object head;
    }

    public final LayoutState layoutDelegate = new LayoutState();
    public final NodeChain nodes = new NodeChain();
    public final GrowableArray childNodes = new GrowableArray(new UiNode[16]);
    public int depth;
    public int positionedCallbackCount;
    public boolean needsOnPositionedDispatch;
    public boolean isDeactivated;
    public boolean placed;
    public boolean remeasureRequested;
    public boolean relayoutRequested;

    public boolean needsRemeasure() {
        return remeasureRequested;
    }

    public boolean needsRelayout() {
        return relayoutRequested;
    }

    public boolean isPlaced() {
        return placed;
    }

    public GrowableArray children() {
        return childNodes;
    }
}
