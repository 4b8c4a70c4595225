/*
 * Wraps a name; toString() returns the name unchanged.
 */
package unnamed;

/** A named tag. */
public final class Tag {
    public final String name;

    public Tag(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
