package unnamed;

/**
 * Told the colour that the user picked in the colour picker dialog.
 */
public interface ColorPickerDialogListener {
    void onChosen(int color);
}
