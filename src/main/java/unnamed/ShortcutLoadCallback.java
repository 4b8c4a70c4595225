package unnamed;

import android.content.pm.ShortcutInfo;

import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.firebase.AppShortcutsObj;

import java.util.List;

/**
 * Gets the shortcuts loaded for the app at index of a ShortcutsFragment's app list (kind 16: owner
 * is the DispatchRunnable of kind 16 that started the load) and adds the app's row when it has any.
 */
public final class ShortcutLoadCallback {
    public final DispatchRunnable owner;
    public final int index;
    public final byte kind;

    public ShortcutLoadCallback(DispatchRunnable owner, int index, byte kind) {
        this.owner = owner;
        this.index = index;
        this.kind = kind;
    }

    /** Runs on the UI thread. */
    public void onLoaded(List<ShortcutInfo> shortcuts) {
        ShortcutsFragment fragment = (ShortcutsFragment) ((DispatchRunnable) owner.target).target;
        if (shortcuts == null || shortcuts.isEmpty() || index >= fragment.appList.size()) {
            return;
        }
        fragment.items.add(new AppShortcutsObj((AppDetail) fragment.appList.get(index), shortcuts));
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
