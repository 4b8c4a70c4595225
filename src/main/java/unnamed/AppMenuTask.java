package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries an app's new lock state into one of the places that show the app, chosen by kind: 0 the
 * start menu's "Life at a glance" tiles, 1 its "Play and explore" tiles, 2 the taskbar, 3 the
 * recent apps and 4 the start menu's app list. Entries match on package and user. Runs off the UI
 * thread; the views are refreshed on it.
 */
public final class AppMenuTask implements Runnable {
    public final byte kind;
    public final MainActivity activity;
    public final AppDetail detail;
    public final boolean locked;

    public AppMenuTask(MainActivity activity, AppDetail detail, boolean locked, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.detail = detail;
        this.locked = locked;
    }

    @Override
    public void run() {
        final MainActivity activity = this.activity;
        switch (kind) {
            case 0: {
                List items = activity.startMenuLifeItems;
                synchronized (items) {
                    for (Object item : items) {
                        StartMenuAppEntity tile = (StartMenuAppEntity) item;
                        if (matches(tile.pkg, tile.isCurrentUser)) {
                            tile.isLocked = locked;
                        }
                    }
                }
                activity.runOnUiThread(activity::refreshStartMenu);
                return;
            }
            case 1: {
                List items = activity.startMenuPlayItems;
                synchronized (items) {
                    for (Object item : items) {
                        PlaySectionInfo tile = (PlaySectionInfo) item;
                        if (matches(tile.pkg, tile.isCurrentUser)) {
                            tile.isLocked = locked;
                        }
                    }
                }
                activity.runOnUiThread(activity::refreshStartMenu);
                return;
            }
            case 2:
                // Taskbar icons take their lock badge from the locked app list when they are
                // rebuilt.
                activity.runOnUiThread(activity::refreshTaskbarIcons);
                return;
            case 3:
                if (LauncherUtils.isRecentAppsEnabled(activity)) {
                    activity.runOnUiThread(activity::refreshRecentApps);
                }
                return;
            default: {
                // The start menu list is swapped for an updated copy on the UI thread, so the
                // adapter never sees it change under it.
                activity.runOnUiThread(() -> {
                    ArrayList updated = new ArrayList(activity.startMenuIcons);
                    for (Object item : updated) {
                        if (item instanceof AppDetail) {
                            AppDetail app = (AppDetail) item;
                            if (matches(app.pkg, app.isCurrentUser)) {
                                app.isLocked = locked;
                            }
                        } else if (item instanceof StartMenuAppEntity) {
                            StartMenuAppEntity entry = (StartMenuAppEntity) item;
                            if (matches(entry.pkg, entry.isCurrentUser)) {
                                entry.isLocked = locked;
                            }
                        }
                    }
                    new DispatchTask3(updated, this, (byte) 16).run();
                    activity.refreshStartMenu();
                });
            }
        }
    }

    private boolean matches(String pkg, boolean isCurrentUser) {
        return detail.pkg != null && detail.pkg.equals(pkg) && detail.isCurrentUser == isCurrentUser;
    }
}
