package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

/**
 * The desktop's folder window: which folder was opened last, and opening or closing it on the
 * live pages (the window itself is HomeScreenView.folderWindow).
 */
public final class FolderManager {
    public final MainActivity activity;
    /** Title of the folder shown, or null when none is. */
    public String currentFolder;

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
