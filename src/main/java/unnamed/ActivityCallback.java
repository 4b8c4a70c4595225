package unnamed;

import android.content.Context;

import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

/**
 * Answer of the recycle bin check (ShortcutCheckTask) for the desktop icons dialog: puts the
 * recycle bin icon on the current desktop page, empty or filled as the check found. Kind 0 (an
 * applied theme) places it at the dialog state's column, kind 1 lets the desktop place it.
 */
public final class ActivityCallback extends ResultCallback {
    public ActivityCallback(DesktopIconsDialogListener listener, byte kind) {
        super(listener, kind);
    }

    @Override
    public final void onResult(boolean isEmpty) {
        DesktopIconsDialogState state = ((DesktopIconsDialogListener) target).settings;
        Context context = state.context;
        MainActivity activity = (MainActivity) context;
        String label = context.getString(R.string.recycle_bin);
        // The same drawables the bin switches between when files are moved in or emptied.
        String resIdName = isEmpty ? "recycle_bin" : "recycle_bin_filled";
        int page = activity.viewPager.getCurrentItem();
        if (kind == 0) {
            // The state keeps no row of its own for the bin, so only the column is set.
            activity.addDesktopItem(new ViewItem(label, "SystemIcon", resIdName, "computer.recycle.bin", true, false, state.column, -1, page), null);
        } else {
            activity.addDesktopItem(new ViewItem(label, "SystemIcon", resIdName, "computer.recycle.bin", page), null);
        }
    }
}
