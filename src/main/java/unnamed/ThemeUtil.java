package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Stores and reads the icon colour theme (ThemeInfo: style, mode, hue, intensity) and the
 * colours derived from it.
 */
public class ThemeUtil {
    /** Night mode forced from outside: TRUE or FALSE, or null to follow the system. */
    public static Boolean nightMode;

    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("icon_theme", Context.MODE_PRIVATE);
    }

    /** The stored theme; the default style until one is saved. */
    public static ThemeInfo getThemeInfo(Context context) {
        SharedPreferences prefs = getPrefs(context);
        boolean night;
        if (nightMode != null) {
            night = nightMode;
        } else {
            int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            night = uiMode == Configuration.UI_MODE_NIGHT_YES;
        }
        return new ThemeInfo(prefs.getInt("style", ThemeInfo.STYLE_DEFAULT), prefs.getInt("mode", ThemeInfo.MODE_AUTO),
                prefs.getFloat("hue", 0f), prefs.getFloat("intensity", 0.5f), night);
    }

    /**
     * Puts the activity in the night mode of nightMode: night or day when forced, else the
     * system's. The activity is recreated when the mode changes.
     */
    public static void applyNightMode(AppCompatActivity activity) {
        int mode = nightMode == null ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                : nightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        activity.getDelegate().setLocalNightMode(mode);
    }

    public static void saveTheme(Context context, int style, int mode, float hue, float intensity) {
        getPrefs(context).edit()
                .putInt("style", style)
                .putInt("mode", mode)
                .putFloat("hue", hue)
                .putFloat("intensity", intensity)
                .apply();
    }

    /**
     * The button colour of a custom-colour theme: its hue, with saturation 0.3 to 0.9 from the
     * intensity and brightness 0.62, as icons are tinted. Null for the other styles.
     */
    public static Integer getButtonColor(Context context) {
        ThemeInfo themeInfo = getThemeInfo(context);
        if (!themeInfo.isCustomColor) {
            return null;
        }
        return Color.HSVToColor(new float[]{themeInfo.hue, themeInfo.saturation * 0.6f + 0.3f, 0.62f});
    }

    /** The string resource id for content composed in scope. */
    public static String resolve(int id, Scope3 scope) {
        return Contexts.current(scope).getString(id);
    }
}
