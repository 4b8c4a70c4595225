package unnamed;

import android.view.View;
import android.widget.ToggleButton;

/**
 * Click on a toggle of the desktop icons dialog: keeps the toggle's new state in the dialog
 * state's checked array, at the position of the icon that kind names, so that the toggles' sync
 * (DesktopIconsSyncTask) shows the user's choice. The OK button compares the toggles with the
 * *Shown flags, which keep what stands on the desktop.
 */
public final class DesktopIconToggleListener implements View.OnClickListener {
    /** The dialog position (DesktopIconsDialogState.isShown) of each kind's toggle. */
    private static final int[] POSITIONS = {8, 9, 10, 11, 12, 1, 0, 2, 3, 4, 5, 6, 7};

    public final DesktopIconsDialogState state;
    public final ToggleButton toggle;
    public final byte kind;

    public DesktopIconToggleListener(DesktopIconsDialogState state, ToggleButton toggle, byte kind) {
        this.state = state;
        this.toggle = toggle;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        state.checked[POSITIONS[kind]] = toggle.isChecked();
    }
}
