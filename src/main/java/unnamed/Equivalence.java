package unnamed;

/** Decides whether two objects count as the same. */
public interface Equivalence {
    boolean isEquivalent(Object obj, Object other);
}
