package unnamed;

/** The selection that an ItemSelectionHandler updates: the selected position, or -1. */
public final class SelectionState {
    public int selectedPosition = -1;
}
