package unnamed;

import android.content.DialogInterface;

/**
 * Dismiss listener of the desktop context menu's dialog; kind 2 closes the submenu and clears
 * the row selection of the DesktopContextMenu2 it was made for.
 */
public final class MenuDismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final byte kind;

    public MenuDismissListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 2:
            default:
                ((DesktopContextMenu2) target).dismissMenu();
                return;
        }
    }
}
