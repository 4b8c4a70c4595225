package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Settings checks and state checks shared by the launcher's screens. The settings live in the
 * launcher's preferences (those of LauncherUtils.getPrefs, under the same keys); a purchase (ads
 * removed) is only ever recorded by the billing flow, in MainActivity's own preferences, and is
 * read here, never granted.
 *
 * An instance is an activity result contract picked by kind; kind 3 starts the given intent for a
 * result and hands back the result code and data.
 */
public final class Preconditions extends ActivityResultContract<Intent, ActivityResult> {
    /** Marks a removed value in sparse arrays that remove lazily. */
    public static final Object DELETED = new Object();

    /** The home screen activity, whose Activity.getPreferences file holds its private flags. */
    private static final String MAIN_ACTIVITY_CLASS = "com.calroro.w10launcher.activity.MainActivity";

    public final byte kind;

    public Preconditions(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public final ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }

    /** Throws IllegalStateException unless expression holds. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * Runs effect with key when the composition first reaches it and again whenever key changes;
     * the key is kept in the composer's next slot.
     */
    public static void launchEffect(Invokable effect, Scope3 composer, Object key) {
        boolean changed = composer.changed(key);
        Object remembered = composer.rememberedValue();
        if (changed || remembered == SlotMarkers.empty) {
            composer.updateRememberedValue(key);
            effect.invoke(key, null);
        }
    }

    /**
     * The launcher's preferences (the same file as LauncherUtils.getPrefs), or null without a
     * context.
     */
    public static SharedPreferences getPrefs(Context context) {
        if (context == null) {
            return null;
        }
        return TileUtils.getSharedPrefs(context.getApplicationContext());
    }

    /** Same as getPrefs. */
    public static SharedPreferences getPreferences(Context context) {
        return getPrefs(context);
    }

    /** The PIN that guards hidden apps, or "" when none is set. */
    public static String getPin(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs == null ? "" : prefs.getString("hideAppPin", "");
    }

    /** Hidden apps are listed (settings switch); off unless turned on. */
    public static boolean isHiddenAppsShown(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs != null && prefs.getBoolean("isShowHiddenApp", false);
    }

    /** The file manager asks for the PIN before it opens; off unless turned on. */
    public static boolean isFileManagerLocked(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs != null && prefs.getBoolean("isLockFileManager", false);
    }

    /** Recent apps are shown on the taskbar; on unless turned off. */
    public static boolean isRecentAppsEnabled(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs == null || prefs.getBoolean("isRecentAppsEnabled", true);
    }

    /** The wallpaper moves with the device; off unless turned on. */
    public static boolean isMotionEffectEnabled(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs != null && prefs.getBoolean("isMotionEffectEnabled", false);
    }

    /**
     * True once the billing flow has recorded that ads were removed (it writes isAdRemoved into
     * MainActivity's preferences after a successful purchase).
     */
    public static boolean isAdsRemoved(Context context) {
        if (context == null) {
            return false;
        }
        return context.getSharedPreferences(mainActivityPrefsName(context), Context.MODE_PRIVATE).getBoolean("isAdRemoved", false);
    }

    /**
     * The file name that MainActivity.getPreferences uses: its class name without the app's
     * package (Activity.getLocalClassName), which here is the whole class name.
     */
    private static String mainActivityPrefsName(Context context) {
        String prefix = context.getPackageName() + ".";
        return MAIN_ACTIVITY_CLASS.startsWith(prefix) ? MAIN_ACTIVITY_CLASS.substring(prefix.length()) : MAIN_ACTIVITY_CLASS;
    }

    /** True only when a purchase has been recorded (see isAdsRemoved). */
    public static boolean isPremium(Context context) {
        return isAdsRemoved(context);
    }

    /** Whether the settings screen may carry a banner ad; on unless turned off. */
    public static boolean isBannerAdEnabled(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs == null || prefs.getBoolean("isBannerAdEnabled", true);
    }

    /** Whether the remove-ads offer is shown in settings; on unless turned off. */
    public static boolean isRemoveAdsEnabled(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs == null || prefs.getBoolean("isRemoveAdsEnabled", true);
    }

    /** The live blur setting: panels blur what is behind them as it changes. */
    public static boolean isLiveBlurEnabled(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs != null && prefs.getBoolean("liveBlurEnabled", false);
    }

    /** The static blur setting: panels show a blurred snapshot of the wallpaper. */
    public static boolean isStaticBlurEnabled(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs != null && prefs.getBoolean("staticBlurEnabled", false);
    }

    /** A flyout blurs what lies behind it when either blur setting is on. */
    public static boolean isBlurBehindEnabled(Context context) {
        return isLiveBlurEnabled(context) || isStaticBlurEnabled(context);
    }

    /** Cross-window blur (API 31 and up) follows the live blur setting. */
    public static boolean isCrossWindowBlurEnabled(Context context) {
        return isLiveBlurEnabled(context);
    }

    /** Blurring a snapshot of the wallpaper follows the static blur setting. */
    public static boolean isWallpaperBlurEnabled(Context context) {
        return isStaticBlurEnabled(context);
    }

    /** A system live wallpaper is set. */
    public static boolean hasLiveWallpaper(Context context) {
        if (context == null) {
            return false;
        }
        try {
            return WallpaperManager.getInstance(context).getWallpaperInfo() != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The launcher's video wallpaper is on. */
    public static boolean hasVideoWallpaper(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs != null && prefs.getBoolean("is_video_active", false);
    }

    /** The launcher shows a moving picture as wallpaper: its 3D or parallax wallpaper is on. */
    public static boolean hasSlideshowWallpaper(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs != null
                && (prefs.getBoolean("is_3d_active", false) || prefs.getBoolean("is_parallax_active", false));
    }

    /** The wallpaper is a plain colour: no picture is set for the launcher or the system. */
    public static boolean hasSolidColorWallpaper(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences prefs = getPrefs(context);
        String path = prefs == null ? null : prefs.getString("wallpaper_path", null);
        if (path != null && !path.isEmpty()) {
            return false;
        }
        try {
            WallpaperManager manager = WallpaperManager.getInstance(context);
            return manager.getWallpaperInfo() == null && manager.getWallpaperId(WallpaperManager.FLAG_SYSTEM) <= 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The colour of desktop labels (AppTileLabel's "desktop_app_color_1"), "#RRGGBB"; white unless changed. */
    public static String getTextColor(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return String.format("#%06X", 0xFFFFFF & (prefs == null ? Color.WHITE : prefs.getInt("desktop_app_color_1", Color.WHITE)));
    }

    public static void setTextColor(Context context, String color) {
        getPrefs(context).edit().putInt("desktop_app_color_1", Color.parseColor(color)).apply();
    }

    /** Sets the colour of secondary desktop text (subtitles, counts). */
    public static void setSecondaryTextColor(Context context, String color) {
        getPrefs(context).edit().putString("secondary_text_color", color).apply();
    }

    /**
     * Sets the alpha of the start menu background, two hex digits ("77"). The start menu colour
     * keeps its RGB and takes the new alpha; the default colour is light grey.
     */
    public static void setStartMenuAlpha(Context context, String alpha) {
        SharedPreferences prefs = getPrefs(context);
        String color = prefs.getString("startmenu_color", "");
        String rgb = "EDEDED";
        if (color != null && (color.length() == 7 || color.length() == 9) && color.startsWith("#")) {
            rgb = color.substring(color.length() - 6);
        }
        prefs.edit()
                .putString("startmenu_alpha", alpha)
                .putString("startmenu_color", "#" + alpha + rgb)
                .apply();
    }

    /**
     * The key of the notes widget widgetId on page pageNo (the key LauncherUtils.setNoteText
     * writes): widget "5" on page "2" gives "material_notes_widget_5_2".
     */
    public static String widgetNoteKey(String widgetId, String pageNo) {
        return "material_notes_widget_append_widget_id_append_page_no"
                .replace("append_widget_id", widgetId)
                .replace("append_page_no", pageNo);
    }

    /** Saves the text of the notes widget widgetId on page pageNo. */
    public static void saveWidgetNote(Context context, String widgetId, String pageNo, String text) {
        getPrefs(context).edit().putString(widgetNoteKey(widgetId, pageNo), text).apply();
    }

    /** The text of the notes widget widgetId on page pageNo, or "". */
    public static String loadWidgetNote(Context context, String widgetId, String pageNo) {
        return getPrefs(context).getString(widgetNoteKey(widgetId, pageNo), "");
    }

    /** Saves the text of the notes tile on page pageNo (key "notes_widget_" + pageNo). */
    public static void saveNote(Context context, String pageNo, String text) {
        String key = "notes_widget_append_page_no".replace("append_page_no", pageNo);
        getPrefs(context).edit().putString(key, text).apply();
    }
}
