package unnamed;

import android.view.View;

/** Picks the mask (kind 0) or the background (kind 1) option of the icon background dialog. */
public final class IconOptionClickListener implements View.OnClickListener {
    public final IconPickerDialog dialog;
    public final byte kind;

    public IconOptionClickListener(IconPickerDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.backgroundSelected = kind == 1;
        ((View) dialog.maskOption).setBackground(dialog.selectionBackground(!dialog.backgroundSelected));
        ((View) dialog.backgroundOption).setBackground(dialog.selectionBackground(dialog.backgroundSelected));
    }
}
