package unnamed;

/**
 * Defaults that composables read while composing.
 */
public final class Holders {

    private Holders() {
    }

    /** The overscroll effect for lists composed in scope: none, as the launcher draws no glow. */
    public static Shape current(Scope3 scope) {
        return Shape.NONE;
    }
}
