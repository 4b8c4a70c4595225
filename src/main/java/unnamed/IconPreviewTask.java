package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.ThemeDetailActivity;

import java.io.File;

/**
 * Runs on the main thread once a theme's preview icons are unpacked (kind 24): the theme screen's
 * pager shows them from folder and its loading indicator goes.
 */
public final class IconPreviewTask implements Runnable {
    public final ThemeDetailActivity activity;
    public final PreviewAdapter adapter;
    public final File folder;
    public final byte kind;

    public IconPreviewTask(ThemeDetailActivity activity, PreviewAdapter adapter, File folder, byte kind) {
        this.activity = activity;
        this.adapter = adapter;
        this.folder = folder;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.previewLoading.setVisibility(View.GONE);
        adapter.previewFolder = folder;
        adapter.refreshPreviews();
    }
}
