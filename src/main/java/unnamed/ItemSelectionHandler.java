package unnamed;

import android.view.View;

/** Handles the selection of the item at a position. */
public interface ItemSelectionHandler {
    void handleSelection(View view, SelectionState state, int position);
}
