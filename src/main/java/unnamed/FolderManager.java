package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;

/**
 * The desktop's folder window: which folder was opened last, and opening or closing it on the
 * live pages (the window itself is HomeScreenView.folderWindow). As the AppFolder of the PIN
 * dialog it opens the Locked Apps or Hidden Apps folder once the PIN is right.
 */
public final class FolderManager implements AppFolder {
    public final MainActivity activity;
    /** Title of the folder shown, or null when none is. */
    public String currentFolder;
    /** Title of the folder that waits for its PIN, or null. */
    public String pendingFolder;

    public FolderManager(MainActivity activity) {
        this.activity = activity;
    }

    /** Opens the folder named title on the page on screen. */
    public void showFolder(String title) {
        HomeScreenView page = activity.getHomeScreenView(activity.viewPager != null ? activity.viewPager.getCurrentItem() : 0);
        if (page != null) {
            currentFolder = title;
            page.openGroup(title);
        }
    }

    /** Asks for the app-lock PIN, then opens the folder named title (onPinVerified). */
    public void showFolderBehindPin(String title) {
        pendingFolder = title;
        new PermissionDialogTask(activity, (AppDetail) null, -1, "HiddenAppFolderIcon", this).show();
    }

    @Override
    public void onPinVerified() {
        if (pendingFolder != null) {
            showFolder(pendingFolder);
            pendingFolder = null;
        }
    }

    /** An app of the open folder was unlocked or uninstalled: the folder shows its apps again. */
    @Override
    public void refresh() {
        HomeScreenView page = activity.getHomeScreenView(activity.viewPager != null ? activity.viewPager.getCurrentItem() : 0);
        if (currentFolder != null && page != null && page.folderWindow != null) {
            page.openGroup(currentFolder);
        }
    }

    /** Closes the folder window of every live page, then runs done when it is not null. */
    public void hideFolders(Runnable done) {
        currentFolder = null;
        for (Object page : activity.getHomeScreenViews()) {
            FolderOverlayView folder = ((HomeScreenView) page).folderWindow;
            if (folder != null) {
                folder.dismiss();
            }
        }
        if (done != null) {
            done.run();
        }
    }
}
