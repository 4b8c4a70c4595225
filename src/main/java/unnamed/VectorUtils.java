package unnamed;

/**
 * Helpers for ArrayVector.
 */
public final class VectorUtils {
    private VectorUtils() {
    }

    /** Pops the last chain node of stack, or null when stack is null or empty. */
    public static ChainNode popOrNull(ArrayVector stack) {
        if (stack == null || stack.size == 0) {
            return null;
        }
        return (ChainNode) stack.removeLast();
    }
}
