/*
 * Applies a chosen theme icon to one stored desktop item, then posts a follow-up to the UI thread.
 * request holds the activity, the list of icon choices and the target ViewItem in its first,
 * second and third slots, and index picks from that list. Only the first matching entity is
 * changed: masking is turned off, theming is turned on, and the tint is either cleared to 0 or
 * copied from the activity. A failed update is logged.
 */
package unnamed;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.ChangeAppIcon;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.List;

public final class ApplyIconTask implements Runnable {
    public final ViewItemRepository request;
    public final int index;
    public final boolean clearTint;

    public ApplyIconTask(ViewItemRepository request, int index, boolean clearTint) {
        this.request = request;
        this.index = index;
        this.clearTint = clearTint;
    }

    @Override
    public final void run() {
        final MainActivity mainActivity = (MainActivity) request.first;
        ViewItem viewItem = (ViewItem) request.third;
        final List<DesktopItemEntity> desktopItemList = (List) FileExplorerApp.getInstance().getRepository().getItemsByFilter(viewItem.label, viewItem.pageNo, viewItem.parentFolder, viewItem.type);
        // The lookup matches label, page, parent folder and type. With no match, nothing is
        // written.
        if (!desktopItemList.isEmpty()) {
            desktopItemList.get(0).themeResIdName = ((ArrayList<ChangeAppIcon>) request.second).get(index).themResIdName;
            desktopItemList.get(0).useMask = false;
            desktopItemList.get(0).useTheme = true;
            desktopItemList.get(0).tintColor = (clearTint ? 0 : mainActivity.iconTint);
            try {
                FileExplorerApp.getInstance().getRepository().updateEntity(desktopItemList.get(0));
            } catch (Exception e) {
                ErrorLog.log("ChangeAppIconDialog", e);
            }
        }
        // Posted even when no entity matched or the update threw.
        mainActivity.runOnUiThread(new DispatchTask2(this, (byte) 9));
    }
}
