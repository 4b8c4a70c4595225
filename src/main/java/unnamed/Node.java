package unnamed;

/**
 * One node of a modifier chain. kindMask holds the roles of this node, aggregateMask those of this
 * node and every node after it; coordinator is the layout node that it is attached to.
 */
public class Node {
    public int kindMask;
    public int aggregateMask;
    public Node next;
    public UiNode coordinator;
}
