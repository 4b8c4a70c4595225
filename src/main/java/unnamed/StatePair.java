/*
 * Pairs two values, either of which may be null, with value equality: equals compares both slots
 * with Objects.equals, and hashCode mixes the same slots so that equal pairs always hash alike.
 */
package unnamed;

/** Two values compared together, e.g. a before/after snapshot of billing owner id and unit flag. */
public final class StatePair {
    public final Object first;
    public final Object second;

    public StatePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StatePair)) return false;
        StatePair that = (StatePair) other;
        return java.util.Objects.equals(first, that.first) && java.util.Objects.equals(second, that.second);
    }

    @Override
    public int hashCode() {
        // The hash is first's hash times 31 plus second's, with a null slot counting as 0, so
        // (null, null) hashes to 0.
        return java.util.Objects.hashCode(first) * 31 + java.util.Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
