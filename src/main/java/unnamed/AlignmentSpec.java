package unnamed;

/**
 * How a spaced arrangement places its items in the room left over (SpacedArrangement.alignment);
 * also holds the failure of a state that no branch handles.
 */
public interface AlignmentSpec {

    /** Throws IllegalStateException with the message, for a state that has no branch. */
    static void reportError(String message) {
        throw new IllegalStateException(message);
    }
}
