package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.protheme.launcher.winx2.launcher.R;

/**
 * Runs on the main thread when a theme's preview icons could not be had: the zip could not be
 * unpacked (kind 8), the server refused it (9) or the download failed (10). The loading indicator
 * goes and the user is told; the pager stays empty.
 */
public final class ThemeDetailTask implements Runnable {
    public final ThemeDetailActivity activity;
    public final byte kind;

    public ThemeDetailTask(ThemeDetailActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.previewLoading.setVisibility(View.GONE);
        if (!activity.isFinishing()) {
            ToastUtils.makeText(activity, R.string.preview_icons_unavailable, 0).show();
        }
    }
}
