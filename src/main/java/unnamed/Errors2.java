package unnamed;

import java.util.NoSuchElementException;

/** Throws for an iterator or collection that has no element to give. */
public final class Errors2 {
    private Errors2() {
    }

    /** Throws NoSuchElementException: next() was called after the last element. */
    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    /** Throws NoSuchElementException: there is no element to give. */
    public static void noSuchElement() {
        throw new NoSuchElementException();
    }
}
