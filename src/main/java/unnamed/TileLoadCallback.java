package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.calroro.w10launcher.model.StartMenuApp;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Makes the icon of a start menu tile, on ViewTagHelper's thread: a life tile's own picture when
 * resIdName names one, else the app's icon (the icon pack's or local theme's icon when one is
 * applied, the badged icon of another profile, the calendar's icon of the day, else the app's
 * own, shaped like the launcher's icons), or the default icon when the app has none. With tinted,
 * the icon is drawn in the theme's colours.
 */
public final class TileLoadCallback implements Callable<Drawable> {
    public final StartMenuSectionAdapter adapter;
    public final StartMenuApp app;
    public final String resIdName;
    public final boolean isTile;
    /** The app's profile when it belongs to another user, else null. */
    public final UserProfile profile;
    public final boolean tinted;

    public TileLoadCallback(StartMenuSectionAdapter adapter, StartMenuApp app, String resIdName, boolean isTile, UserProfile profile, boolean tinted) {
        this.adapter = adapter;
        this.app = app;
        this.resIdName = resIdName;
        this.isTile = isTile;
        this.profile = profile;
        this.tinted = tinted;
    }

    @Override
    public Drawable call() {
        Activity activity = adapter.activity;
        if (isTile && resIdName != null && !resIdName.isEmpty()) {
            int id = activity.getResources().getIdentifier(resIdName, "drawable", activity.getPackageName());
            if (id != 0) {
                BitmapDrawable picture = LauncherUtil.drawableToBitmapDrawable(activity, activity.getDrawable(id), true);
                return theme(activity, picture, null);
            }
        }
        String pkg = app.pkg;
        if (pkg != null && !pkg.isEmpty()) {
            // An icon that the applied icon pack or local theme draws for the app is kept as it is.
            Bitmap themeIcon = ThemeUiUpdater.loadPackIcon(activity, pkg, app.infoName, (int) LauncherUtil.dpToPx(45.0F, activity));
            if (themeIcon == null) {
                themeIcon = ActivityStateUtils.loadActivityIcon(activity, pkg, app.infoName);
            }
            if (themeIcon != null) {
                return theme(activity, new BitmapDrawable(activity.getResources(), themeIcon), null);
            }
            Drawable icon = loadAppIcon(activity, pkg);
            if (icon != null) {
                return theme(activity, adapter.scaleIcon(icon), new IconRequest((byte) 7, pkg, app.infoName, null, app.isCurrentUser));
            }
        }
        return adapter.getDefaultIcon();
    }

    /** The app's own icon: badged for another profile, of the day for the calendar; null when it has none. */
    private Drawable loadAppIcon(Activity activity, String pkg) {
        if (profile != null) {
            LauncherApps launcherApps = (LauncherApps) activity.getSystemService(Activity.LAUNCHER_APPS_SERVICE);
            if (launcherApps == null) {
                return null;
            }
            List<LauncherActivityInfo> activities = launcherApps.getActivityList(pkg, profile.getUserHandle());
            if (activities == null || activities.isEmpty() || activities.get(0) == null) {
                return null;
            }
            return activities.get(0).getBadgedIcon(0);
        }
        if ("com.google.android.calendar".equals(pkg)) {
            return AppHelper.getCalendarIcon(activity, app.infoName);
        }
        PackageManager packageManager = activity.getPackageManager();
        ActivityInfo info = app.infoName != null ? LauncherUtil.findLauncherActivity(activity, pkg, app.infoName) : null;
        if (info != null) {
            return info.loadIcon(packageManager);
        }
        try {
            return packageManager.getApplicationIcon(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** icon in the theme's colours when tinted (request names the app, for its monochrome layer). */
    private Drawable theme(Activity activity, BitmapDrawable icon, IconRequest request) {
        if (!tinted || icon == null || icon.getBitmap() == null) {
            return icon;
        }
        Bitmap themed = ColorUtil.applyIconTheme(activity, icon.getBitmap(), request, ThemeUtil.getThemeInfo(activity));
        return themed != null ? new BitmapDrawable(activity.getResources(), themed) : icon;
    }
}
