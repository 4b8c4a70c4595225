package unnamed;

/**
 * Whether the current measure pass is a lookahead pass, which measures the layout's target
 * state ahead of the animated one.
 */
public final class LookaheadInfo {
    public boolean lookingAhead;

    public boolean isLookingAhead() {
        return lookingAhead;
    }
}
