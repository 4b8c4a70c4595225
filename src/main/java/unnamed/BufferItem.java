package unnamed;

/**
 * An item held by a BufferAccess; it adds no members.
 */
public interface BufferItem {
}
