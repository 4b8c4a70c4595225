package unnamed;

/**
 * A node of a layout's modifier chain that takes pointer input. node is the node that holds its
 * place in the chain (itself, or the node it is delegated from); isAttached tells whether it is
 * in the tree; coordinator is the coordinator it is drawn by, and size its measured size (width
 * in the high 32 bits, height in the low).
 */
public class PointerNode {
    public PointerNode node = this;
    public boolean isAttached;
    public NodeCoordinator coordinator;
    public long size;
}
