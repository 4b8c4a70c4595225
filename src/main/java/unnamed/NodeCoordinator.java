package unnamed;

/**
 * Places one part of a layout node's modifier chain: position is its offset in the coordinator
 * that wraps it (x and y as float bits in the high and low 32 bits), wrappedBy that coordinator
 * (null at the root), and tail the last node of the part.
 */
public class NodeCoordinator {
    public LayoutNode layoutNode;
    public NodeCoordinator wrappedBy;
    public PointerNode tail;
    public long position;

    /** The point given in this coordinator's space, in the root's space (same packing). */
    public long localToRoot(long relativeToLocal) {
        float x = Float.intBitsToFloat((int) (relativeToLocal >> 32));
        float y = Float.intBitsToFloat((int) (relativeToLocal & 0xffffffffL));
        for (NodeCoordinator coordinator = this; coordinator != null; coordinator = coordinator.wrappedBy) {
            x += Float.intBitsToFloat((int) (coordinator.position >> 32));
            y += Float.intBitsToFloat((int) (coordinator.position & 0xffffffffL));
        }
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }
}
