package unnamed;

/**
 * Failures of casts that the compiler could not prove: a value was not of the type the code
 * expected.
 */
public final class CastErrors {
    private CastErrors() {
    }

    /** Throws ClassCastException. */
    public static void failCast() {
        throw new ClassCastException();
    }
}
