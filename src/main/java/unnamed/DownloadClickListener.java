package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.ThemeDetailActivity;

import java.io.File;

/**
 * The theme detail button while the pack is missing (kind 1, download) or stale (kind 0, update):
 * either way the pack is fetched into themeFile; the screen's isUpdate tells the two apart.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final ThemeDetailActivity activity;
    public final File themeFile;
    public final byte kind;

    public DownloadClickListener(ThemeDetailActivity activity, File themeFile, byte kind) {
        this.activity = activity;
        this.themeFile = themeFile;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.startThemeDownload(themeFile);
    }
}
