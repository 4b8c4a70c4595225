package unnamed;

/**
 * A test on one modifier element, picked by kind.
 * <ul>
 * <li>8: true when the element is not a composed element (an Invokable factory that builds its
 * modifier in a composition).</li>
 * <li>other kinds: accepts every element.</li>
 * </ul>
 */
public final class FieldTag {
    public final byte kind;

    public FieldTag(byte kind) {
        this.kind = kind;
    }

    public boolean test(Object element) {
        switch (kind) {
            case 8:
                return !(element instanceof Invokable);
            default:
                return true;
        }
    }
}
