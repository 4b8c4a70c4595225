package unnamed;

/**
 * Clamping of numbers to a range, and the updating of an emitted node's properties during
 * composition.
 */
public final class FloatClamp {
    private FloatClamp() {
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Applies setter with value to the current node when the node is new or value differs from
     * the one remembered in the composer's next slot.
     */
    public static void set(Invokable setter, Scope3 composer, Object value) {
        if (composer.inserting || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    /** Gives the current node the composer's present compound key hash. */
    public static void updateHash(Scope3 composer) {
        composer.apply(Integer.valueOf(Long.hashCode(composer.compoundKeyHash)), NodeSetters.hash);
    }
}
