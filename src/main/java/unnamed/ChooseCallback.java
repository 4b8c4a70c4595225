package unnamed;

import android.app.Activity;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Callback run once the user has made a choice, by kind: 5 deletes the desktop page on show
 * after the delete-page confirmation (target a DesktopContextMenu2), 10 turns the hide-apps switch
 * back on once a PIN has been set (target a SettingsToggleListener), 12 redraws the app list once
 * a locked app has been updated (target an AppUninstallTask).
 */
public final class ChooseCallback implements Runnable {
    public final Object target;
    public final byte kind;

    public ChooseCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        final Object target = this.target;
        switch (kind) {
            case 5: {
                Activity activity = ((DesktopContextMenu2) target).activity;
                int pageCount = LauncherUtils.getPageCount(activity);
                // At least one desktop page must remain.
                if (pageCount <= 1) {
                    return;
                }
                // The page on show is removed; without a pager the last page is.
                int page = pageCount - 1;
                if (activity instanceof MainActivity) {
                    ViewPager pager = ((MainActivity) activity).viewPager;
                    if (pager != null) {
                        page = pager.getCurrentItem();
                    }
                }
                // PageTask kind 0 deletes the page's items, moves later pages down and lowers
                // page_count, off the main thread.
                new Thread(new PageTask(activity, page, pageCount, (byte) 0)).start();
                return;
            }
            case 10: {
                // Setting the switch again runs SettingsToggleListener, which now finds a PIN and
                // asks for it before showing hidden apps.
                ((SettingsToggleListener) target).settings.hideAppsSwitch.setChecked(true);
                return;
            }
            case 12: {
                MainActivity activity = ((AppUninstallTask) target).activity;
                // The update may finish on a worker thread; the list is redrawn on the main one.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    activity.runOnUiThread(this);
                    return;
                }
                if (!activity.isFinishing() && !activity.isDestroyed() && activity.appListAdapter != null) {
                    activity.appListAdapter.notifyDataSetChanged();
                }
                return;
            }
            default:
                // Other kinds only carry their target for the code that reads it.
                return;
        }
    }
}
