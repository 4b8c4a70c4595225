package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.Attributes;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;

/**
 * Takes the items of a background load, by kind. Kind 21: the apps of the "Locked Apps" folder,
 * loaded for the desktop menu's "Unlock apps" entry (target is the ContextMenuClickListener).
 * Built without a kind, it is told that a page's icons were saved again (HomeScreenView icon
 * update): the page redraws its icons and the desktop's page loading ends.
 */
public final class ItemCallback implements LauncherCallback, ItemsCallback {
    public final Object target;
    public final byte kind;
    public MainActivity activity;
    public ArrayList pendingItems;
    public HomeScreenView homeScreenView;

    public ItemCallback() {
        this(null, (byte) -1);
    }

    public ItemCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleLoadedApps(ArrayList items) {
        MainActivity activity = (MainActivity) ((ContextMenuClickListener) this.target).context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // With nothing locked there is nothing to unlock; otherwise the PIN is asked first and
        // only a matching PIN unlocks all apps.
        if (items == null || items.isEmpty()) {
            ToastUtils.makeText(activity, R.string.no_locked_apps, 1).show();
            return;
        }
        new PermissionDialogTask(activity, (Attributes) null, "unlock_all_apps").show();
    }

    @Override
    public void displayItems(ArrayList items) {
        handleLoadedApps(items);
    }

    @Override
    public void onItemsResult(int resultCode) {
        homeScreenView.refreshAll();
        activity.finishPageLoading();
    }
}
