package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.background.WallpapersActivity;

/**
 * Work posted to run once views are laid out. kind 28: the wallpaper grid is padded at the bottom
 * by the floating tab bar's height and margin, so its last row can scroll clear of the bar. kind 16
 * (target: the volume slider's MultiTaskRunnable kind 23 without Do Not Disturb access): the home
 * opens the notification-policy access settings (LauncherActionTask kind 16).
 */
public final class UiTask implements Runnable {
    public final Object target;
    public final byte kind;

    public UiTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 16) {
            MainActivity home = ((VolumeChangeHandler) ((MultiTaskRunnable) target).firstArg).activity;
            new LauncherActionTask(new TaskRunnable2((byte) 16, new PolicyAccessTask(home), false), (byte) 16).run();
            return;
        }
        WallpapersActivity activity = (WallpapersActivity) target;
        if (activity.tabBar == null || activity.wallpapersRecyclerView == null) {
            return;
        }
        int space = activity.tabBar.getHeight();
        if (activity.tabBar.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            space += ((ViewGroup.MarginLayoutParams) activity.tabBar.getLayoutParams()).bottomMargin;
        }
        View grid = activity.wallpapersRecyclerView;
        grid.setPadding(grid.getPaddingLeft(), grid.getPaddingTop(), grid.getPaddingRight(), space);
        activity.wallpapersRecyclerView.setClipToPadding(false);
    }
}
