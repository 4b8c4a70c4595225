package unnamed;

/**
 * Factories that a composer calls (Style.invoke) to create the node of an emitted layout.
 */
public final class NodeFactories {
    /** Creates an empty layout node. */
    public static final Style layoutNode = LayoutTreeNode::new;

    private NodeFactories() {
    }
}
