package unnamed;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A queued request to move a bottom sheet to targetState (DispatchTask2 kind 8); pending is set
 * while it waits to run.
 */
public final class SheetTask {
    public final BottomSheetBehavior behavior;
    public int targetState;
    public boolean pending;

    public SheetTask(BottomSheetBehavior behavior, int targetState) {
        this.behavior = behavior;
        this.targetState = targetState;
    }

    /** Moves the sheet to state. */
    public void settle(int state) {
        targetState = state;
        behavior.setState(state);
    }
}
