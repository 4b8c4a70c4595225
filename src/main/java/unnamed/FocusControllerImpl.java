package unnamed;

import android.view.View;

/**
 * Moves focus from a view: direction 1 to the next focusable view, 2 to the previous one.
 */
public final class FocusControllerImpl implements FocusController {
    public final View view;

    public FocusControllerImpl(View view) {
        this.view = view;
    }

    /** False when there is no view in that direction or it does not take focus. */
    public boolean moveFocus(int direction, boolean force) {
        View focused = view.findFocus();
        View from = focused != null ? focused : view;
        View next = from.focusSearch(direction == 2 ? View.FOCUS_BACKWARD : View.FOCUS_FORWARD);
        if (next == null) {
            return false;
        }
        if (force && !next.isFocusable()) {
            next.setFocusable(true);
        }
        return next.requestFocus();
    }
}
