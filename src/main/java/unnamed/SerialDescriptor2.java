package unnamed;

/**
 * Describes the shape that a serializer reads and writes: its elements by index and name, and
 * whether null is a valid value.
 */
public interface SerialDescriptor2 {
    int getElementsCount();

    String getElementName(int index);

    boolean isNullable();

    /** Flag bits of the shape (Flag); Flag.INDEXED when elements are addressed by index, as in a list. */
    int getFlags();
}
