package unnamed;

import androidx.fragment.app.Fragment;

/** A pending change of a fragment's view to finalState (0 removed, 1 visible, 2 gone, 3 invisible). */
public final class EffectOperation {
    public final Fragment fragment;
    public final int finalState;

    public EffectOperation(Fragment fragment, int finalState) {
        this.fragment = fragment;
        this.finalState = finalState;
    }
}
