package unnamed;

/**
 * Builds modifiers out of other modifiers.
 */
public final class ModifierOps {
    private ModifierOps() {
    }

    /** modifier followed by an element that hands callback the values its layout reports. */
    public static Modifier withCallback(Modifier modifier, DbTask callback) {
        return new CallbackModifier(modifier, callback);
    }

    /** A modifier (outer) with a callback element after it. */
    public static final class CallbackModifier implements Modifier {
        public final Modifier outer;
        public final DbTask callback;

        public CallbackModifier(Modifier outer, DbTask callback) {
            this.outer = outer;
            this.callback = callback;
        }
    }
}
