package unnamed;

import java.util.NoSuchElementException;

/**
 * Throws the exceptions for failed checks, so that the checking code stays short.
 */
public final class Failures {
    private Failures() {
    }

    /** A checked condition was false. */
    public static void checkFailed() {
        throw new IllegalStateException();
    }

    /** An operation that needs at least one element was given an empty array. */
    public static void emptyArray() {
        throw new NoSuchElementException("Array is empty.");
    }
}
