package unnamed;

/**
 * The state a BufferAccess reports; it adds no members.
 */
public interface BufferState {
}
