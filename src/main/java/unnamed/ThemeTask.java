package unnamed;

import android.util.Log;

import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.calroro.w10launcher.model.ThemeItem;

import java.io.File;

/**
 * Background work for the theme detail screen. Kind 3 runs after a theme pack was downloaded:
 * it fetches the pack's appfilter.xml and the theme's wallpaper next to the pack's zip.
 */
public final class ThemeTask implements Runnable {
    public final ThemeDetailActivity activity;
    public final byte kind;

    public ThemeTask(ThemeDetailActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                ThemeItem themeItem = activity.themeItem;
                if (themeItem == null || themeItem.iconPack == null) {
                    return;
                }
                File themeFile = new File(activity.getExternalFilesDir("theme_packs"), themeItem.iconPack.id + ".zip");
                try {
                    if (themeItem.iconPack.appFilterUrl != null && !themeItem.iconPack.appFilterUrl.isEmpty()) {
                        ThemeDetailActivity.downloadAppFilter(themeFile, themeItem.iconPack.appFilterUrl);
                    }
                    if (themeItem.wallpaperUrl != null && !themeItem.wallpaperUrl.isEmpty()) {
                        ThemeDetailActivity.downloadWallpaper(themeFile, themeItem.wallpaperUrl);
                    }
                } catch (Exception e) {
                    // The theme still applies without them.
                    Log.e("ThemeDownload", "Error downloading theme extras", e);
                }
                return;
            }
            default:
                throw new IllegalStateException("No theme task of kind " + kind);
        }
    }
}
