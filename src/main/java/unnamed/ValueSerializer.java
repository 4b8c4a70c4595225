package unnamed;

/**
 * Writes and reads one kind of value; its descriptor tells the value's structure and whether it
 * may be null.
 */
public interface ValueSerializer {
    SerialDescriptor2 getDescriptor();
}
