package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.protheme.launcher.winx2.launcher.R;

import java.util.Locale;

/**
 * The app's resources in its default language, and the titles that a file explorer pane can be
 * opened with; a title given in the default language is shown in the user's language instead.
 */
public final class LocaleResources {
    /** The built-in places and desktop items, 16 entries. */
    public static final int[] titleIds = {R.string.this_pc, R.string.recycle_bin, R.string.user,
            R.string.network, R.string.desktop, R.string.documents, R.string.downloads,
            R.string.pictures, R.string.music, R.string.videos, R.string.local_disk_c,
            R.string.local_disk_d, R.string.local_disk_e, R.string.ftp, R.string.wallpapers,
            R.string.widgets};
    /** Titles checked after titleIds. */
    public static final int[] extraTitleIds = {R.string.wfm_home};

    private LocaleResources() {
    }

    /** Resources with no language set, so that strings come from the default values. */
    public static Resources getDefaultResources(Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(Locale.ROOT);
        return context.createConfigurationContext(config).getResources();
    }
}
