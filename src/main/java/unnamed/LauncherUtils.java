/*
 * Groups static helpers whose main shared state is the ad counter and the cached trace reflection
 * handles. Most of them read or write single keys in the app preference store returned by getPrefs
 * or TileUtils.getSharedPrefs, while the widget theme entries live in a separate "theme_prefs"
 * file and a few flags sit in activity-private or default preferences. The wallpaper-mode setters
 * clear the other three of the 3D, parallax, video and motion flags whenever one of them is
 * switched on. Other groups build accessibility state text for semantics nodes, pack values into a
 * Bundle, read length-prefixed Parcel fields after their header has been read, and measure a
 * staggered grid in layoutLines with its array helpers. The rest parse media bitstream headers and
 * watch-face XML, invert 4x4 matrices and check preconditions through Errors, NullChecks and
 * Failures.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Trace;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.util.SizeF;
import android.util.Xml;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.protheme.launcher.winx2.launcher.R;

import java.io.Serializable;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.xmlpull.v1.XmlPullParser;

public abstract class LauncherUtils {

    /**
     * Counts calls to incrementAdCountAndMaybeShow since the last save. It is read and written
     * there only while counterLock is held, and it is reset to 0 each time a save is triggered.
     */
    public static int pendingCount;
    /**
     * Holds the value of Trace.TRACE_TAG_APP, read by reflection on the first call of
     * isTraceTagEnabled below API 29. It is assigned before isTagEnabledMethod is cached, so once
     * that method is non-null this value is set as well.
     */
    public static long traceTagApp;
    /**
     * Caches the reflected Trace.isTagEnabled(long) method so the field and method lookups run
     * only until one call succeeds; null means not yet looked up or the lookup failed.
     */
    public static Method isTagEnabledMethod;
    public static Method auxTraceMethod;
    public static Method extraTraceMethod;

    public static final ObjectPool lruCache = new ObjectPool();

    /**
     * Lock guarding pendingCount so that the increment, the threshold test and the reset in
     * incrementAdCountAndMaybeShow happen as one step across threads.
     */
    public static final Object counterLock = new Object();
    /**
     * Fourteen entries filled by the static block and indexed by the 4-bit frame-rate field read
     * in parseAc3SyncInfo, which only reads indices 0 to 13.
     */
    public static final int[] frameSizeTable;

    public static final PadConfig defaultPad = new PadConfig((byte) 28);

    /** The start menu's Play tiles, the group of stored rows that the shortcuts page reads last. */
    public static List getSelectedApps(BaseActivity activity) {
        return FileExplorerApp.getInstance().getStartMenuPlayDao().getAll();
    }

    /**
     * Column count is stored per screen class, with the key built from getScreenSizeSuffix.
     * Example: where the suffix is "_narrow" the key is "gridColumns_narrow"; if that key is
     * missing but the older "gridColumns" holds 4, the 4 is copied to the new key, the old key is
     * removed in the same edit, and 4 is returned. Later calls then read the new key directly.
     * Returns 0 when neither key exists.
     */
    public static int getGridColumns(Context context) {
        SharedPreferences prefs = TileUtils.getSharedPrefs(context.getApplicationContext());
        String key = "gridColumns" + getScreenSizeSuffix(context, false);
        // The migration runs only while the per-screen key is absent, so a value saved under the
        // new key is never overwritten by the old one.
        if (!prefs.contains(key) && prefs.contains("gridColumns")) {
            int columns = prefs.getInt("gridColumns", 0);
            prefs.edit().putInt(key, columns).remove("gridColumns").apply();
            return columns;
        } else {
            return prefs.getInt(key, 0);
        }
    }

    /**
     * Writes every 3D parameter through one editor, so a single apply stores them together.
     * Turning 3D on also turns parallax, video and motion off; turning it off leaves those flags
     * as they are but still overwrites the URLs and numbers. A null context returns without
     * writing anything.
     */
    public static void saveThreeDSettings(Context context, boolean is3DActive, String wallpaperUrl, String bgUrl, float cameraDistance, float modelScale, boolean useBackground, int maxYaw, int maxPitch) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = TileUtils.getSharedPrefs(context.getApplicationContext()).edit();
        editor.putBoolean("is_3d_active", is3DActive);
        if (is3DActive) {
            editor.putBoolean("is_parallax_active", false);
            editor.putBoolean("is_video_active", false);
            editor.putBoolean("isMotionEffectEnabled", false);
        }
        editor.putString("threed_wallpaper_url", wallpaperUrl);
        editor.putString("threed_background_url", bgUrl);
        editor.putFloat("threed_camera_distance", cameraDistance);
        editor.putFloat("threed_model_scale", modelScale);
        editor.putBoolean("threed_use_as_background", useBackground);
        editor.putInt("threed_max_yaw_offset", maxYaw);
        editor.putInt("threed_max_pitch_offset", maxPitch);
        editor.apply();
    }

    /**
     * Returns true as soon as the node carries a selected value and its role is absent or has a
     * value other than 4. In every other case the result is whether a toggle state is present.
     * Example: selected=false, role value 4 and no toggle state gives false, while the same node
     * with a toggle state gives true.
     */
    public static final boolean hasCheckedState(AccessibilityNode semanticsNode) {
        NodeInfo config = semanticsNode.config;
        ToggleState toggleState = (ToggleState) config.properties.get(SemanticsKeys.toggleState);
        PropertyBag properties = semanticsNode.config.properties;
        RoleInfo role = (RoleInfo) properties.get(SemanticsKeys.role);
        boolean hasToggle = toggleState != null;
        Boolean selected = (Boolean) properties.get(SemanticsKeys.selected);
        if (selected != null && (role == null || role.value != 4)) {
            return true;
        }
        return hasToggle;
    }

    /**
     * Does nothing when getPrefs returns null. getActionCenterColor reads this key back with
     * Color.parseColor, so a value it cannot parse ends up as that method's blue fallback.
     */
    public static void setActionCenterButtonColor(Context context, String color) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("action_center_button_color", color);
            editor.apply();
        }
    }

    /**
     * Starts from the node's explicit state description, and each later property only fills the
     * value while it is still null, so an explicit description takes priority. For toggle states,
     * ordinal 0 yields the "on" string and ordinal 1 the "off" string, both only when the role
     * value is 2; ordinal 2 yields "indeterminate" for any role. Any other ordinal goes to
     * NullChecks.unreachable.
     */
    public static final String getStateDescription(AccessibilityNode semanticsNode, Resources resources) {
        NodeInfo config = semanticsNode.config;
        Object description = config.properties.get(SemanticsKeys.stateDescription);
        String emptyDescription = null;
        PropertyBag properties = config.properties;
        ToggleState toggleState = (ToggleState) properties.get(SemanticsKeys.toggleState);
        RoleInfo role = (RoleInfo) properties.get(SemanticsKeys.role);
        if (toggleState != null) {
            int ordinal = toggleState.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        NullChecks.unreachable();
                        return null;
                    }
                    if (description == null) {
                        description = resources.getString(R.string.indeterminate);
                    }
                } else if (role != null && role.value == 2 && description == null) {
                    description = resources.getString(R.string.state_off);
                }
            } else if (role != null && role.value == 2 && description == null) {
                description = resources.getString(R.string.state_on);
            }
        }

        // A selected flag produces "selected" or "not selected" unless the role value is 4, which
        // is the same role exception used in hasCheckedState.
        Boolean selected = (Boolean) properties.get(SemanticsKeys.selected);
        if (selected != null) {
            boolean isSelected = selected;
            if ((role == null || role.value != 4) && description == null) {
                if (isSelected) {
                    description = resources.getString(R.string.selected);
                } else {
                    description = resources.getString(R.string.not_selected);
                }
            }
        }

        // Progress text is a percentage of the position within the range. A zero-width range
        // counts as 0 and the fraction is clamped to 0..1.
        ProgressInfo progress = (ProgressInfo) properties.get(SemanticsKeys.progress);
        if (progress != null) {
            if (progress != ProgressInfo.indeterminate) {
                if (description == null) {
                    ValueRange range = progress.range;
                    float end = range.end;
                    float start = range.start;
                    float fraction;
                    if (end - start == 0.0F) {
                        fraction = 0.0F;
                    } else {
                        fraction = (progress.current - start) / (end - start);
                    }
                    if (fraction < 0.0F) {
                        fraction = 0.0F;
                    }
                    if (fraction > 1.0F) {
                        fraction = 1.0F;
                    }
                    // Only exact 0 and 1 map to 0% and 100%; everything in between is rounded and
                    // clamped to 1..99. Example: range 0..200 with current 1 gives 0.005, which
                    // rounds 0.5 up to 1%; current 199 gives 99.5, which rounds to 100 and is
                    // clamped to 99%, so an unfinished bar never reads 100%.
                    description = resources.getString(R.string.template_percent,
                            Integer.valueOf(fraction == 0.0F ? 0 : fraction == 1.0F ? 100
                                    : NumberUtils.clamp(Math.round(fraction * 100.0F), 1, 99)));
                }
            } else if (description == null) {
                description = resources.getString(R.string.in_progress);
            }
        }

        // For editable nodes the result is replaced by a merged view of the node's config, built
        // with the second constructor argument true. It becomes the "empty" string only when the
        // merged content description, text and editable text are all missing or empty, and null
        // otherwise, so text from toggle, selection or progress is dropped for these nodes.
        PropertyKey editableKey = SemanticsKeys.editableText;
        if (properties.contains(editableKey)) {
            PropertyBag merged = new AccessibilityNode(semanticsNode.modifierNode, true, semanticsNode.layoutNode, config)
                    .resolveConfig().properties;
            Collection descriptions = (Collection) merged.get(SemanticsKeys.contentDescription);
            if (descriptions == null || descriptions.isEmpty()) {
                Collection texts = (Collection) merged.get(SemanticsKeys.text);
                if (texts == null || texts.isEmpty()) {
                    CharSequence editable = (CharSequence) merged.get(editableKey);
                    if (editable == null || editable.length() == 0) {
                        emptyDescription = resources.getString(R.string.state_empty);
                    }
                }
            }
            description = emptyDescription;
        }

        return (String) description;
    }

    /**
     * Saves only when newCount is 0 or on the fifth call since the last save. Example: four calls
     * with newCount 3 raise pendingCount to 4 and save nothing; the fifth call finds 5, which is
     * not below 5, so it resets the counter and saves 3. The decision is made under counterLock,
     * but saveAdCount runs after the lock is released.
     */
    public static void incrementAdCountAndMaybeShow(Context context, int newCount) {
        boolean shouldShow;
        synchronized (counterLock) {
            pendingCount++;
            if (newCount != 0 && pendingCount < 5) {
                shouldShow = false;
            } else {
                shouldShow = true;
            }
            if (shouldShow) {
                pendingCount = 0;
            }
        }
        if (shouldShow) {
            saveAdCount(context, newCount);
        }
    }

    /**
     * Returns the editable text when there is one, otherwise the first entry of the text list,
     * otherwise null; isEmptyState uses a null result to mean the node has no text.
     */
    public static final StyledText getRole(AccessibilityNode semanticsNode) {
        Object editable = semanticsNode.config.properties.get(SemanticsKeys.editableText);
        StyledText editableText = (StyledText) editable;
        Object texts = semanticsNode.config.properties.get(SemanticsKeys.text);
        List textList = (List) texts;
        StyledText firstText;
        if (textList != null) {
            firstText = (StyledText) ListUtils.firstOrNull(textList);
        } else {
            firstText = null;
        }

        if (editableText != null) {
            firstText = editableText;
        }

        return firstText;
    }

    /**
     * Calls edit() on getPrefs directly, so it needs a non-null context or a running
     * FileExplorerApp instance for getPrefs to return a store.
     */
    public static void setBlurEnabled(BaseActivity context, boolean enabled) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean("isBlurEnabled", enabled);
        editor.apply();
    }

    /**
     * Ads can show only when the stored flag allows them and ImageCacheStrategy.suppressesAds does
     * not block them for this context.
     */
    public static boolean canShowAds(Context context) {
        return isAdEnabled(context) && !ImageCacheStrategy.suppressesAds(context);
    }

    public static void setOpacity(LauncherSettingsActivity activity, String value) {
        SharedPreferences.Editor editor = getPrefs(activity).edit();
        editor.putString("isOpacity", value);
        editor.apply();
    }

    /**
     * A missing "isAdEnabled" key counts as enabled. When ads are switched off, they stay off only
     * until the time in "adsPausedUntil". Example: a pause set for one minute from now returns
     * false; once that time has passed, the flag is set back to true, the timestamp is removed,
     * and true is returned. A null context returns false.
     */
    public static boolean isAdEnabled(Context context) {
        if (context != null) {
            SharedPreferences prefs = TileUtils.getSharedPrefs(context.getApplicationContext());
            if (!prefs.getBoolean("isAdEnabled", true)) {
                long pausedUntil = prefs.getLong("adsPausedUntil", 0L);
                if (System.currentTimeMillis() < pausedUntil) {
                    return false;
                }
                prefs.edit().putBoolean("isAdEnabled", true).remove("adsPausedUntil").apply();
            }
            return true;
        }
        return false;
    }

    public static void setBlurRadius(MainActivity activity, String value) {
        SharedPreferences.Editor editor = getPrefs(activity).edit();
        editor.putString("blur_radius", value);
        editor.apply();
    }

    /**
     * The result depends only on the activity being non-null and neither finishing nor destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
            boolean isAdRemoved = prefs.getBoolean("isAdRemoved", false);
            return true;
        }
        return false;
    }

    /**
     * Builds a key from the page number and the screen-class suffix. Example: page 2 on a
     * "_narrow" screen writes "desktopLaidOutColumns_2_narrow".
     */
    public static void setDesktopLaidOutColumns(Context context, int page, int columns) {
        String screenSize = getScreenSizeSuffix(context, false);
        TileUtils.getSharedPrefs(context.getApplicationContext()).edit()
                .putInt("desktopLaidOutColumns_" + page + screenSize, columns).apply();
    }


    /**
     * Reads true until something stores false under "isAppLoadingFirstTime".
     */
    public static boolean isFirstLaunch(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getBoolean("isAppLoadingFirstTime", true);
    }

    public static void setDownSample(MainActivity activity, String value) {
        SharedPreferences.Editor editor = getPrefs(activity).edit();
        editor.putString("down_sample", value);
        editor.apply();
    }

    /**
     * Logs and returns false for a null context. A NullPointerException thrown while getting the
     * preferences is also caught and reported as not purchased.
     */
    public static boolean isThemePurchased(Context context) {
        if (context == null) {
            Log.e("Prefs", "Context is null in getIsAppliedThemePurchased");
            return false;
        }
        try {
            return TileUtils.getSharedPrefs(context.getApplicationContext()).getBoolean("isAppliedThemePurchased", false);
        } catch (NullPointerException e) {
            Log.e("Prefs", "NullPointerException getting theme purchased status", e);
            return false;
        }
    }

    /**
     * Writes to Activity.getPreferences, which is a file private to this activity class and
     * separate from the store getPrefs uses, so only code reading through the same activity's
     * getPreferences sees this flag. Skipped for a finishing or destroyed activity.
     */
    public static void markAdRemoved(MainActivity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
        editor.putBoolean("isAdRemoved", true);
        editor.apply();
    }

    public static boolean isLockFileManagerEnabled(BaseActivity context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getBoolean("isLockFileManager", false);
    }

    public static void setThemePurchased(Context context, boolean purchased) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean("isAppliedThemePurchased", purchased);
        editor.apply();
    }

    /**
     * Fills the placeholders of the key template one after the other. Example: id "7" and suffix
     * "2" give "material_notes_widget_7_2". A note that was never saved reads as "".
     */
    public static String getNoteText(Context context, String id, String suffix) {
        SharedPreferences prefs = getPrefs(context);
        String key = "material_notes_widget_append_widget_id_append_page_no"
                .replace("append_widget_id", id)
                .replace("append_page_no", suffix);
        String value = prefs.getString(key, "");
        return value;
    }

    /**
     * Example: id "3" writes true to "isLandFirstTime3". Nothing here ever writes false to that
     * key.
     */
    public static void setLandFirstTime(Context context, String id) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        String key = "isLandFirstTimeappend_desktop_no".replace("append_desktop_no", id);
        editor.putBoolean(key, true);
        editor.apply();
    }

    /**
     * A null context reads as disabled; the flag is written by setMotionEffectEnabled and cleared
     * by the other wallpaper-mode setters.
     */
    public static boolean isMotionEffectEnabled(Context context) {
        if (context == null) {
            return false;
        }
        return TileUtils.getSharedPrefs(context.getApplicationContext()).getBoolean("isMotionEffectEnabled", false);
    }

    public static void setLauncherParams(Context context, String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("launcher_params", value);
        editor.apply();
    }

    /**
     * A store without "page_count" reports one page.
     */
    public static int getPageCount(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getInt("page_count", 1);
    }

    /**
     * Uses the same key template as getNoteText, so the same id and suffix pair reads back this
     * text.
     */
    public static void setNoteText(Context context, String id, String suffix, String text) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        String key = "material_notes_widget_append_widget_id_append_page_no"
                .replace("append_widget_id", id)
                .replace("append_page_no", suffix);
        editor.putString(key, text);
        editor.apply();
    }

    /** The start menu's background colour (the text colour of getStartMenuColor is read against it). */
    public static int getStartMenuBackgroundColor(Context context, SharedPreferences prefs) {
        // Opaque light gray, kept when no palette entry or saved colour applies and when any step
        // below throws.
        int bgColor = 0xffededed;
        try {
            // A palette index in range takes priority. Otherwise the free-form "startmenu_color"
            // string is used, but only if it is at least 4 characters long; a string
            // Color.parseColor rejects throws and is caught, leaving the default.
            int colorPos = prefs.getInt("color_pos", -1);
            String[] colors = context.getResources().getStringArray(R.array.colors);
            if (colorPos < 0 || colorPos >= colors.length) {
                String saved = prefs.getString("startmenu_color", "");
                if (saved != null && saved.length() >= 4) {
                    bgColor = Color.parseColor(saved);
                }
            } else {
                // Palette entries are stored without "#", so one is added before parsing, and the
                // parsed colour is then passed through LauncherUtil.blendWithGray.
                bgColor = LauncherUtil.blendWithGray(Color.parseColor("#" + colors[colorPos]));
            }
        } catch (Exception e) { /* use default */ }
        return bgColor;
    }

    /**
     * Returns the stored text colour if its contrast ratio against the start-menu background is at
     * least 3. Otherwise it returns black or white, whichever contrasts more, with a tie going to
     * black. Both colours are made opaque before comparing, and a stored value that cannot be
     * parsed is treated as "#000000".
     */
    public static String getStartMenuColor(Context context) {
        String textColor = getStartMenuTextColor(context);
        SharedPreferences prefs = getPrefs(context);
        if (context != null && prefs != null) {
            int bgColor = getStartMenuBackgroundColor(context, prefs);

            // Forces full alpha so a translucent saved background is compared as if it were
            // opaque.
            bgColor |= 0xff000000;
            int textCol;
            String finalTextColor;
            try {
                textCol = Color.parseColor(textColor);
                textCol |= 0xff000000;
                finalTextColor = textColor;
            } catch (Exception e) {
                textCol = Color.BLACK;
                finalTextColor = "#000000";
            }
            if (MathUtils.contrastRatio(textCol, bgColor) >= 3.0) {
                return finalTextColor;
            }
            if (MathUtils.contrastRatio(Color.BLACK, bgColor) >= MathUtils.contrastRatio(Color.WHITE, bgColor)) {
                return "#000000";
            }
            return "#FFFFFF";
        }
        return textColor;
    }

    /**
     * Switching motion on clears the parallax, video and 3D flags in the same edit; switching it
     * off changes nothing else.
     */
    public static void setMotionEffectEnabled(LauncherSettingsActivity activity, boolean enabled) {
        if (activity == null) {
            return;
        }
        SharedPreferences.Editor editor = TileUtils.getSharedPrefs(activity.getApplicationContext()).edit();
        editor.putBoolean("isMotionEffectEnabled", enabled);
        if (enabled) {
            editor.putBoolean("is_parallax_active", false);
            editor.putBoolean("is_video_active", false);
            editor.putBoolean("is_3d_active", false);
        }
        editor.apply();
    }

    /**
     * Reads from the default shared preferences, a different store from getPrefs, and returns null
     * when "PACKAGE_NAME" was never written there.
     */
    public static String getStoredPackageName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("PACKAGE_NAME", null);
    }

    /**
     * Example: pageNo "1" stores the text under "notes_widget_1".
     */
    public static void setNotesWidgetText(Context context, String pageNo, String text) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        String key = "notes_widget_append_page_no".replace("append_page_no", pageNo);
        editor.putString(key, text);
        editor.apply();
    }

    /** True if this app is the home screen the system starts for the HOME intent. */
    public static boolean isDefaultLauncher(Context context) {
        android.content.Intent home = new android.content.Intent(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_HOME);
        // True only when the activity resolved for the HOME intent belongs to this app's package;
        // a null resolution or missing activity info gives false.
        android.content.pm.ResolveInfo info = context.getPackageManager().resolveActivity(home, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null && context.getPackageName().equals(info.activityInfo.packageName);
    }

    /** The order the app lists are sorted in, as chosen in the settings. */
    public static String getSortOption(Context context) {
        return getPrefs(context).getString("sort_option", "name");
    }

    /**
     * Falls back to the FileExplorerApp singleton when no context is given, and always hands
     * TileUtils the application context. Returns null when neither context is available or
     * TileUtils throws, which callers that call edit() straight away do not check.
     */
    public static SharedPreferences getPrefs(Context context) {
        Context appContext = null;
        if (context != null) {
            appContext = context.getApplicationContext();
        } else if (FileExplorerApp.getInstance() != null) {
            appContext = FileExplorerApp.getInstance().getApplicationContext();
        }
        if (appContext == null) {
            return null;
        }
        try {
            return TileUtils.getSharedPrefs(appContext);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * All six layer values and the flag go through one editor. Turning parallax on clears video,
     * 3D and motion, and the layer URLs and factors are overwritten even when it is turned off.
     */
    public static void saveParallaxSettings(Context context, boolean active, String imageBack, String imageMiddle,
            String imageTop, float factorBack, float factorMiddle, float factorTop) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = TileUtils.getSharedPrefs(context.getApplicationContext()).edit();
        editor.putBoolean("is_parallax_active", active);
        if (active) {
            editor.putBoolean("is_video_active", false);
            editor.putBoolean("is_3d_active", false);
            editor.putBoolean("isMotionEffectEnabled", false);
        }
        editor.putString("parallax_back_url", imageBack);
        editor.putString("parallax_middle_url", imageMiddle);
        editor.putString("parallax_top_url", imageTop);
        editor.putFloat("parallax_back_factor", factorBack);
        editor.putFloat("parallax_middle_factor", factorMiddle);
        editor.putFloat("parallax_top_factor", factorTop);
        editor.apply();
    }

    /**
     * Recent apps count as enabled until false is stored.
     */
    public static boolean isRecentAppsEnabled(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getBoolean("isRecentAppsEnabled", true);
    }

    public static void setPortFirstTime(Context context, String id) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        String key = "isPortFirstTimeappend_desktop_no".replace("append_desktop_no", id);
        editor.putBoolean(key, true);
        editor.apply();
    }

    /**
     * Progress counts only for the reward id last stored for this page. Example: if page "p" holds
     * id "a" with count 2, asking for "a" returns 2 and asking for "b" returns 0, so changing the
     * reward starts its count from zero. A null rewardId also returns 0.
     */
    public static int getRewardUnlockProgress(Context context, String pageId, String rewardId) {
        SharedPreferences prefs = TileUtils.getSharedPrefs(context.getApplicationContext());
        if (prefs != null && rewardId != null && rewardId.equals(prefs.getString("reward_unlock_progress_id_" + pageId, ""))) {
            return prefs.getInt("reward_unlock_progress_count_" + pageId, 0);
        }
        return 0;
    }

    public static void setRefreshGrid(BaseActivity context, boolean value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean("refresh_grid", value);
        editor.apply();
    }

    public static boolean isShowHiddenApp(Activity activity) {
        SharedPreferences prefs = getPrefs(activity);
        return prefs.getBoolean("isShowHiddenApp", false);
    }

    /**
     * Writes the id and the count in one edit so that getRewardUnlockProgress never sees a count
     * paired with the wrong id.
     */
    public static void setRewardUnlockProgress(Context context, String pageId, String rewardId, int count) {
        SharedPreferences prefs = TileUtils.getSharedPrefs(context.getApplicationContext());
        if (prefs == null) {
            return;
        }
        prefs.edit()
                .putString("reward_unlock_progress_id_" + pageId, rewardId)
                .putInt("reward_unlock_progress_count_" + pageId, count)
                .apply();
    }

    public static String getStartMenuTextColor(Context context) {
        if (context == null) {
            return "#000000";
        }
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString("startMenuTextColor", "#000000");
    }

    /**
     * A null or empty rewardId removes the page's key instead of storing an empty value.
     */
    public static void setRewardUnlockedId(Context context, String pageId, String rewardId) {
        SharedPreferences prefs = TileUtils.getSharedPrefs(context.getApplicationContext());
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (rewardId != null && !rewardId.isEmpty()) {
            editor.putString("reward_unlocked_id_" + pageId, rewardId);
        } else {
            editor.remove("reward_unlocked_id_" + pageId);
        }
        editor.apply();
    }

    /**
     * A null context gives black before any preference lookup.
     */
    public static String getTimeColor(Context context) {
        if (context == null) {
            return "#000000";
        }
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString("time_color", "#000000");
    }

    /**
     * Keeps packages as one semicolon-joined string. Example: adding "a" and then "b" stores
     * "a;b". Existing entries are not checked, so adding the same package twice stores it twice.
     */
    public static void addRewardedAppPkg(MainActivity activity, String packageName) {
        SharedPreferences.Editor editor = getPrefs(activity).edit();
        SharedPreferences prefs = getPrefs(activity);
        String existing = prefs.getString("rewardedAppPkgs", "");
        if (existing.isEmpty()) {
            editor.putString("rewardedAppPkgs", packageName);
        } else {
            editor.putString("rewardedAppPkgs", existing + ";" + packageName);
        }
        editor.apply();
    }

    public static String getUsername(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString("username", "");
    }

    public static void setScaleType(MainActivity activity, String value) {
        SharedPreferences.Editor editor = getPrefs(activity).edit();
        editor.putString("scale_type", value);
        editor.apply();
    }

    public static String getWallpaperPath(BaseActivity context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString("wallpaper_path", "");
    }

    /**
     * Stores today's local midnight rather than the current time, so readers can compare the saved
     * day against another midnight computed the same way, as isCheckinUnlockedToday does for
     * check-ins.
     */
    public static void saveSpinWheelDiscount(MainActivity activity, int amount) {
        if (activity == null) {
            return;
        }
        SharedPreferences sp = TileUtils.getSharedPrefs(activity.getApplicationContext());
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        sp.edit()
                .putInt("spin_wheel_discount", amount)
                .putLong("spin_wheel_discount_date", cal.getTimeInMillis())
                .apply();
    }

    public static String getWeatherUnit(Context context) {
        SharedPreferences prefs = getPrefs(context);
        String unit = prefs.getString("weather_unit", "C");
        return unit;
    }

    public static void setStartMenuTextColor(Context context, String textColor) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("startMenuTextColor", textColor);
        editor.apply();
    }

    /**
     * The widget theme getters read the separate "theme_prefs" file and return null for a null
     * context or an unset key.
     */
    public static String getWidgetBg1(Context context) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                .getString("widget_bg1", null);
    }

    public static void setTimeColor(Context context, String colorHex) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("time_color", colorHex);
        editor.apply();
    }

    public static String getWidgetEmpty(Context context) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                .getString("widget_empty", null);
    }

    /**
     * Turning video on clears parallax, 3D and motion; the URL is stored whether video is on or
     * off.
     */
    public static void saveVideoWallpaper(Context context, String url, boolean active) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = TileUtils.getSharedPrefs(context.getApplicationContext()).edit();
        editor.putBoolean("is_video_active", active);
        if (active) {
            editor.putBoolean("is_parallax_active", false);
            editor.putBoolean("is_3d_active", false);
            editor.putBoolean("isMotionEffectEnabled", false);
        }
        editor.putString("video_wallpaper_url", url);
        editor.apply();
    }

    /**
     * Provides one composition value to content. It reads the previous value from the slot table,
     * merges it into the parent provider map and records whether the map changed. Then it runs
     * content with that map as the current providers and restores the outer state afterwards.
     */
    public static final void provideComposition(ProvidedEntry entry, Invokable content, Scope3 scope, int changed) {
        scope.startGroup(-149765515);
        IntStack invalidStack = scope.invalidStack;
        ProviderMap providers = scope.currentProviders();
        scope.startDataGroup(201, GroupKeys.provider);
        // An empty slot means this is the first time the group is composed, so there is no
        // previous holder to compare against.
        Object slot = scope.nextSlot();
        ValueHolder previous;
        if (ObjectUtils.areEqual(slot, SlotMarkers.empty)) {
            previous = null;
        } else {
            previous = (ValueHolder) slot;
        }

        CompositionKey key = entry.key;
        // The key builds the new holder from the entry and the previous one, and the slot is
        // rewritten only when the two differ, which leaves unchanged compositions without slot
        // writes.
        ValueHolder current = key.updatedHolder(entry, previous);
        boolean unchanged = current.equals(previous);
        if (!unchanged) {
            scope.updateSlot(current);
        }

        boolean invalid;
        // When inserting, the value is added unless the parent map already holds the key and the
        // entry cannot override it. Nothing below has read the map yet, so it is not marked
        // invalid.
        if (scope.inserting) {
            if (entry.canOverride || !providers.containsKey(key)) {
                providers = providers.putting(key, current);
            }

            scope.providerWritten = true;
            invalid = false;
        } else {
            SlotReader reader = scope.reader;
            int group = reader.currentGroup;
            // When recomposing, the map stored as aux data of the current group is the baseline.
            // It is reused while nothing forces a change, and a new map is built only when the
            // entry may override or the key is absent.
            ProviderMap oldProviders = (ProviderMap) reader.groupAux(reader.groups, group);
            if (scope.isSkipping() && unchanged || !entry.canOverride && providers.containsKey(key)) {
                if (unchanged && !scope.providersInvalid || !scope.providersInvalid) {
                    providers = oldProviders;
                }
            } else {
                providers = providers.putting(key, current);
            }

            // Invalidity is an identity check on the map object, or forced while reusing, so
            // building an equal but new map still counts as a change.
            invalid = scope.reusing || oldProviders != providers;
        }

        if (invalid && !scope.inserting) {
            scope.recordProviderUpdate(providers);
        }

        // Pushes the outer invalid flag so that it can be popped back after content runs; each
        // push here is paired with the pop after the two end calls, which keeps nested providers
        // balanced.
        invalidStack.push(scope.providersInvalid ? 1 : 0);
        scope.providersInvalid = invalid;
        scope.providerCache = providers;
        scope.start(202, 0, GroupKeys.providerMaps, providers);
        // Passes bits 4 to 6 of changed down as bits 1 to 3. Example: changed 112 (binary 1110000)
        // shifted right by 3 gives 14, and masking with 14 keeps 14.
        content.invoke(scope, changed >> 3 & 14);
        // The two end calls close the provider-map group and the data group, in reverse order of
        // how they were opened.
        scope.end(false);
        scope.end(false);
        scope.providersInvalid = invalidStack.pop() != 0;
        scope.providerCache = null;
        // The restart block reruns this call with the same entry, content and changed flags when
        // the group is invalidated.
        RestartScope restartScope = scope.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new ProviderRestartBlock(entry, content, changed, (byte) 2);
        }

    }
    public static String getWidgetFill(Context context) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                .getString("widget_fill", null);
    }

    public static void setWallpaperPath(Context context, String path) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("wallpaper_path", path);
        editor.apply();
    }
    /**
     * Array form of provideComposition. It merges all entries at once and keeps two slots in the
     * values group: the combined provider map and the map of values the entries supplied.
     * Comparing the new values with the stored ones allows the whole group to be skipped.
     */
    public static final void provideCompositionArray(ProvidedEntry[] entries, Invokable content, Scope3 scope, int changed) {
        scope.startGroup(415205898);
        IntStack invalidStack = scope.invalidStack;
        ProviderMap parentProviders = scope.currentProviders();
        scope.startDataGroup(201, GroupKeys.provider);
        GroupKey valuesKey = GroupKeys.providerValues;
        ProviderMap providers;
        boolean invalid;
        if (scope.inserting) {
            // The values are merged with an empty previous map on insert, and the combined map
            // copies the parent first, so the entries' values override parent keys.
            ProviderMap values = ObjectUtils.mergeProviders(entries, parentProviders, ProviderMap.empty);
            ProviderMapBuilder builder = new ProviderMapBuilder(parentProviders);
            builder.source = parentProviders;
            builder.putAll(values);
            providers = builder.build();
            scope.startDataGroup(204, valuesKey);
            scope.advanceSlot();
            scope.writeSlot(providers);
            scope.advanceSlot();
            scope.writeSlot(values);
            scope.end(false);
            scope.providerWritten = true;
            invalid = false;
        } else {
            SlotReader reader = scope.reader;
            ProviderMap oldProviders = (ProviderMap) reader.groupSlot(reader.currentGroup, 0);
            SlotReader valuesReader = scope.reader;
            ProviderMap oldValues = (ProviderMap) valuesReader.groupSlot(valuesReader.currentGroup, 1);
            ProviderMap values = ObjectUtils.mergeProviders(entries, parentProviders, oldValues);
            // Fast path: when skipping, not reusing, and the merged values equal the stored ones,
            // the group is skipped, its node count is added, and the old combined map is reused
            // without marking anything invalid.
            if (scope.isSkipping() && !scope.reusing && oldValues.equals(values)) {
                int count = scope.nodeCount;
                scope.nodeCount = scope.reader.skipGroup() + count;
                providers = oldProviders;
                invalid = false;
            } else {
                ProviderMapBuilder builder = new ProviderMapBuilder(parentProviders);
                builder.source = parentProviders;
                builder.putAll(values);
                providers = builder.build();
                scope.startDataGroup(204, valuesKey);
                scope.advanceSlot();
                scope.writeSlot(providers);
                scope.advanceSlot();
                scope.writeSlot(values);
                scope.end(false);
                // Here the check uses equals rather than identity because the map is rebuilt on
                // every pass through this branch.
                invalid = scope.reusing || !providers.equals(oldProviders);
            }
        }

        if (invalid && !scope.inserting) {
            scope.recordProviderUpdate(providers);
        }

        invalidStack.push(scope.providersInvalid ? 1 : 0);
        scope.providersInvalid = invalid;
        scope.providerCache = providers;
        scope.start(202, 0, GroupKeys.providerMaps, providers);
        content.invoke(scope, changed >> 3 & 14);
        scope.end(false);
        scope.end(false);
        scope.providersInvalid = invalidStack.pop() != 0;
        scope.providerCache = null;
        RestartScope restartScope = scope.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new ProviderRestartBlock(entries, content, changed, (byte) 1);
        }

    }
    public static String getWidgetTextColor(Context context) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                .getString("widget_text_color", null);
    }

    public static void clearWidgetBack(ThemeDetailActivity activity) {
        if (activity == null) {
            return;
        }
        activity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                .edit()
                .putString("widget_back_path", null)
                .apply();
    }

    /**
     * Converts key/value pairs into a Bundle sized to the pair count. The type checks run in a
     * fixed order that matters: Bundle comes before Parcelable because a Bundle is Parcelable,
     * CharSequence comes before the Serializable check so Strings stay strings, and typed arrays
     * come before the plain Serializable check because every Java array is Serializable.
     */
    public static final Bundle toBundle(KeyValuePair... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        int count = pairs.length;

        for (int index = 0; index < count; ++index) {
            String key = (String) pairs[index].first;
            Object value = pairs[index].second;
            // A null value is stored as a null String, so the key still exists in the Bundle.
            if (value == null) {
                bundle.putString(key, (String) null);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, ((Boolean) value).booleanValue());
            } else if (value instanceof Byte) {
                bundle.putByte(key, ((Number) value).byteValue());
            } else if (value instanceof Character) {
                bundle.putChar(key, ((Character) value).charValue());
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Float) {
                bundle.putFloat(key, ((Number) value).floatValue());
            } else if (value instanceof Integer) {
                bundle.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Short) {
                bundle.putShort(key, ((Number) value).shortValue());
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof boolean[]) {
                bundle.putBooleanArray(key, (boolean[]) value);
            } else if (value instanceof byte[]) {
                bundle.putByteArray(key, (byte[]) value);
            } else if (value instanceof char[]) {
                bundle.putCharArray(key, (char[]) value);
            } else if (value instanceof double[]) {
                bundle.putDoubleArray(key, (double[]) value);
            } else if (value instanceof float[]) {
                bundle.putFloatArray(key, (float[]) value);
            } else if (value instanceof int[]) {
                bundle.putIntArray(key, (int[]) value);
            } else if (value instanceof long[]) {
                bundle.putLongArray(key, (long[]) value);
            } else if (value instanceof short[]) {
                bundle.putShortArray(key, (short[]) value);
            } else if (value instanceof Object[]) {
                // Object arrays are dispatched on their component type, and String is tested
                // before CharSequence so a String[] uses putStringArray. Example: an Integer[] has
                // component type Integer, which is neither Parcelable nor text but is
                // Serializable, so it is stored with putSerializable.
                Class componentType = value.getClass().getComponentType();
                if (Parcelable.class.isAssignableFrom(componentType)) {
                    bundle.putParcelableArray(key, (Parcelable[]) value);
                } else if (String.class.isAssignableFrom(componentType)) {
                    bundle.putStringArray(key, (String[]) value);
                } else if (CharSequence.class.isAssignableFrom(componentType)) {
                    bundle.putCharSequenceArray(key, (CharSequence[]) value);
                } else {
                    if (!Serializable.class.isAssignableFrom(componentType)) {
                        // Errors.illegalArgument reports an unsupported array type; the return
                        // null that follows runs only if that call returns normally.
                        Errors.illegalArgument(HashCombiner.concat("Illegal value array type ", componentType.getCanonicalName(), " for key \"", key, "\""));
                        return null;
                    }

                    bundle.putSerializable(key, (Serializable) value);
                }
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else if (value instanceof IBinder) {
                bundle.putBinder(key, (IBinder) value);
            } else if (value instanceof Size) {
                bundle.putSize(key, (Size) value);
            } else {
                if (!(value instanceof SizeF)) {
                    Errors.illegalArgument(HashCombiner.concat("Illegal value type ", value.getClass().getCanonicalName(), " for key \"", key, "\""));
                    return null;
                }

                bundle.putSizeF(key, (SizeF) value);
            }
        }

        return bundle;
    }
    /**
     * Separates failures of the reflected call from failures to find it. An
     * InvocationTargetException is unwrapped: a RuntimeException cause is thrown as is and any
     * other cause goes to NullChecks.rethrow. Lookup and access errors are only logged at verbose
     * level, so the caller can carry on with a default.
     */
    public static void logReflectionFailure(String methodName, Exception exception) {
        if (exception instanceof InvocationTargetException) {
            Throwable cause = exception.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            NullChecks.rethrow(cause);
        } else {
            Log.v("Trace", "Unable to call " + methodName + " via reflection", exception);
        }
    }
    public static void setWidgetBg1(ThemeDetailActivity activity, String bg1) {
        if (activity == null) {
            return;
        }
        activity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                .edit()
                .putString("widget_bg1", bg1)
                .apply();
    }
    /**
     * Reports a false condition through Errors.illegalArgument with the given message.
     */
    public static void requireState(String message, boolean condition) {
        if (condition) {
        } else {
            Errors.illegalArgument(message);
        }

    }

    /**
     * Returns the index of the first largest value, or -1 for an empty array. Because the test is
     * strict, ties keep the earlier index and an array holding only Integer.MIN_VALUE also gives
     * -1. Example: [3, 7, 7] returns 1.
     */
    public static final int indexOfMax(int[] array) {
        int maxIndex = -1;
        int maxValue = Integer.MIN_VALUE;
        int length = array.length;

        for (int i = 0; i < length; ++i) {
            int k = array[i];
            if (maxValue < k) {
                maxIndex = i;
                maxValue = k;
            }
        }

        return maxIndex;
    }
    public static void setWidgetBg2(ThemeDetailActivity activity, String bg2) {
        if (activity == null) {
            return;
        }
        activity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                .edit()
                .putString("widget_bg2", bg2)
                .apply();
    }
    /**
     * Reports a false condition through Failures.checkFailed, which takes no message.
     */
    public static void verifyFlag(boolean condition) {
        if (!condition) {
            Failures.checkFailed();
        }

    }
    /**
     * Returns the index of the first smallest value, skipping entries equal to Integer.MIN_VALUE.
     * Returns -1 when the array is empty or every entry is skipped. Example: [-1, 5, -1] returns
     * 0; layoutLines stores -1 for a lane with no item, and such lanes still count here.
     */
    public static int indexOfMin(int[] array) {
        int minIndex = -1;
        int minValue = Integer.MAX_VALUE;

        final int empty2d = Integer.MIN_VALUE + 1;

        int length = array.length;
        int i;
        for (i = 0; i < length; i++) {
            int value = array[i];
            if (empty2d <= value && value < minValue) {
                minIndex = i;
                minValue = value;
            }
        }

        return minIndex;
    }
    public static void setWidgetEmpty(ThemeDetailActivity activity, String emptyPath) {
        if (activity == null) {
            return;
        }
        activity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                .edit()
                .putString("widget_empty", emptyPath)
                .apply();
    }
    /**
     * Compares Looper objects by identity. Example message: "Must be called on main thread, but
     * got worker" plus the final ".", or "null current looper" when the calling thread has no
     * looper.
     */
    public static void checkHandlerThread(Handler handler) {
        Looper currentLooper = Looper.myLooper();
        Looper handlerLooper = handler.getLooper();

        if (currentLooper != handlerLooper) {
            String currentName = (currentLooper != null)
                    ? currentLooper.getThread().getName()
                    : "null current looper";

            String handlerName = handler.getLooper().getThread().getName();

            StringBuilder sb = new StringBuilder();
            sb.append("Must be called on ")
                    .append(handlerName)
                    .append(" thread, but got ")
                    .append(currentName);

            ErrorReporter.failWith(sb, ".");
        }
    }
    /**
     * Inverts a 4x4 matrix held in 16 floats. It uses twelve 2x2 determinants taken from elements
     * 0 to 7 (the a terms) and 8 to 15 (the b terms), and the determinant is their combined
     * expansion. On a zero determinant or an array shorter than 16 it returns false and leaves inv
     * unchanged.
     */
    public static final boolean invertMatrix4x4(float[] src, float[] inv) {
        if (src.length >= 16 && inv.length >= 16) {
            // The input is copied first, so src and inv may be the same array; the outputs then
            // overwrite it without corrupting terms that are still needed.
            float[] A = new float[]{
                    src[0], src[1], src[2], src[3],
                    src[4], src[5], src[6], src[7],
                    src[8], src[9], src[10], src[11],
                    src[12], src[13], src[14], src[15]
            };

            float a0 = A[0] * A[5] - A[1] * A[4];
            float a1 = A[0] * A[6] - A[2] * A[4];
            float a2 = A[0] * A[7] - A[3] * A[4];
            float a3 = A[1] * A[6] - A[2] * A[5];
            float a4 = A[1] * A[7] - A[3] * A[5];
            float a5 = A[2] * A[7] - A[3] * A[6];
            float b0 = A[8] * A[13] - A[9] * A[12];
            float b1 = A[8] * A[14] - A[10] * A[12];
            float b2 = A[8] * A[15] - A[11] * A[12];
            float b3 = A[9] * A[14] - A[10] * A[13];
            float b4 = A[9] * A[15] - A[11] * A[13];
            float b5 = A[10] * A[15] - A[11] * A[14];

            // Example: for the identity matrix only a0 and b5 are non-zero, both 1, so det is 1
            // and inv[0] works out to A[5]*b5 = 1.
            float det = a5 * b0 + (a3 * b2 + (a2 * b3 + (a0 * b5 - a1 * b4)) - a4 * b1);
            if (det != 0.0f) {
                float invDet = 1.0f / det;

                inv[0] = (A[7] * b3 + (A[5] * b5 - A[6] * b4)) * invDet;
                inv[1] = (A[2] * b4 + -A[1] * b5 - A[3] * b3) * invDet;
                inv[2] = (A[15] * a3 + (A[13] * a5 - A[14] * a4)) * invDet;
                inv[3] = (A[10] * a4 + -A[9] * a5 - A[11] * a3) * invDet;

                inv[4] = (A[6] * b2 + -A[4] * b5 - A[7] * b1) * invDet;
                inv[5] = (A[3] * b1 + (b5 * A[0] - A[2] * b2)) * invDet;
                inv[6] = (A[14] * a2 + -A[12] * a5 - A[15] * a1) * invDet;
                inv[7] = (A[11] * a1 + (a5 * A[8] - A[10] * a2)) * invDet;

                inv[8] = (A[7] * b0 + (A[4] * b4 - A[5] * b2)) * invDet;
                inv[9] = (b2 * A[1] + -A[0] * b4 - A[3] * b0) * invDet;
                inv[10] = (A[15] * a0 + (A[12] * a4 - A[13] * a2)) * invDet;
                inv[11] = (a2 * A[9] + -A[8] * a4 - A[11] * a0) * invDet;

                inv[12] = (A[5] * b1 + -A[4] * b3 - A[6] * b0) * invDet;
                inv[13] = (A[2] * b0 + (A[0] * b3 - A[1] * b1)) * invDet;
                inv[14] = (A[13] * a1 + -A[12] * a3 - A[14] * a0) * invDet;
                inv[15] = (A[10] * a0 + (A[8] * a3 - A[9] * a1)) * invDet;
            }

            return det != 0.0f;
        } else {
            return false;
        }
    }
    public static void setWidgetFill(ThemeDetailActivity activity, String fillPath) {
        if (activity == null) {
            return;
        }
        activity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                .edit()
                .putString("widget_fill", fillPath)
                .apply();
    }
    /**
     * Fails through Errors.illegalState unless the calling thread's Looper is the main Looper.
     */
    public static void requireMainThread(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Errors.illegalState(message);
        }
    }
    public static boolean is3dActive(Context context) {
        if (context == null) {
            return false;
        }
        return TileUtils.getSharedPrefs(context.getApplicationContext()).getBoolean("is_3d_active", false);
    }
    public static void setWidgetTextColor(ThemeDetailActivity activity, String textColor) {
        if (activity == null) {
            return;
        }
        activity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                .edit()
                .putString("widget_text_color", textColor)
                .apply();
    }
    /**
     * Both null and "" fail, since TextUtils.isEmpty treats them alike.
     */
    public static void requireNonEmpty(String charSequence) {
        if (!TextUtils.isEmpty(charSequence)) {
        } else {
            Errors.illegalArgument("Given String is empty or null");
        }
    }
    /**
     * True only when the stored unlock midnight equals today's local midnight and the unlock is
     * not marked as used. On the next day the stored value no longer matches, so it returns false
     * without changing anything. Null preferences also give false.
     */
    public static boolean isCheckinUnlockedToday(ThemeDetailActivity activity) {
        SharedPreferences prefs = getPrefs(activity);
        if (prefs != null) {
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            long todayMidnight = today.getTimeInMillis();

            long savedUnlockDate = prefs.getLong("checkin_theme_unlock_midnight", 0L);
            boolean alreadyUsed = prefs.getBoolean("checkin_theme_unlock_used", false);

            if (savedUnlockDate == todayMidnight && !alreadyUsed) {
                return true;
            }
        }
        return false;
    }
    /**
     * Skips a field whose content is not needed. readHeaderSize may read an extra int holding the
     * size, and the position then jumps past the whole payload.
     */
    public static void skipUnknownField(Parcel parcel, int position) {
        int size = readHeaderSize(parcel, position);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }
    /**
     * Same null-or-empty check as requireNonEmpty, but with a message from the caller.
     */
    public static void requireNonEmptyWithMessage(String charSequence, String message) {
        if (!TextUtils.isEmpty(charSequence)) {
        } else {
            Errors.illegalArgument(message);
        }
    }
    /**
     * From API 29 TraceApi29 answers directly. Below that, the Trace method and tag are looked up
     * once by reflection and cached in the static fields. On any exception logReflectionFailure
     * decides whether to rethrow, and otherwise the method returns false.
     */
    public static boolean isTraceTagEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return TraceApi29.isEnabled();
        } else {
            try {
                Method isTagEnabled = isTagEnabledMethod;
                if (isTagEnabled == null) {
                    // The tag value is read before the method is cached, so a later call that
                    // finds isTagEnabledMethod set can rely on traceTagApp.
                    traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                    isTagEnabled = Trace.class.getMethod("isTagEnabled", long.class);
                    isTagEnabledMethod = isTagEnabled;
                }
                return (Boolean) isTagEnabled.invoke(null, traceTagApp);
            } catch (Exception exception) {
                logReflectionFailure("isTagEnabled", exception);
                return false;
            }
        }
    }
    /**
     * Example: a 200-character string returns its first 127 characters, and anything of 127 or
     * fewer comes back unchanged.
     */
    public static String truncateTo127(String text) {
        String result;
        if (text.length() <= 127) {
            result = text;
        } else {
            result = text.substring(0, 127);
        }

        return result;
    }
    /**
     * The opposite of requireMainThread: fails through Errors.illegalState when called on the main
     * Looper's thread.
     */
    public static void requireNotMainThread(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
        } else {
            Errors.illegalState(message);
        }
    }
    /**
     * A null context reads as inactive; this flag is cleared by the other wallpaper-mode setters.
     */
    public static boolean isParallaxActive(Context context) {
        if (context == null) {
            return false;
        }
        return TileUtils.getSharedPrefs(context.getApplicationContext()).getBoolean("is_parallax_active", false);
    }
    /**
     * Reads an object header, checks its low 16 bits against a fixed marker (the char cast keeps
     * only those bits), and returns the position where the object ends. The end check rejects int
     * overflow (end below start) and an end past the parcel's data size. Example: start 100, size
     * 40 and dataSize 120 give end 140, which throws.
     */
    public static int readObjectHeader(Parcel parcel) {
        int parsedHeader = parcel.readInt();
        int size = readHeaderSize(parcel, parsedHeader);
        int start = parcel.dataPosition();

        if ((char) parsedHeader != '\u4f45') {
            String hexHeader = "Expected object header. Got 0x" + Integer.toHexString(parsedHeader);
            throw new ParcelParseException(hexHeader, parcel);
        }

        int end = start + size;
        if (end >= start && end <= parcel.dataSize()) {
            return end;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.ensureCapacity(32 + String.valueOf(start).length() + String.valueOf(end).length());
            sb = sb.append("Size read is invalid start=").append(start).append(" end=").append(end);
            throw new ParcelParseException(sb.toString(), parcel);
        }
    }
    /**
     * Delegates to NullChecks.nullPointer with a fixed message when value is null.
     */
    public static void requireNonNull(Object value) {
        if (value != null) {
        } else {
            NullChecks.nullPointer("null reference");
        }
    }
    /**
     * A hidden node is never empty, and a node that merges its descendants always is. Otherwise it
     * returns false when the node has no description, text, state description or checked state, or
     * when hasNoVisibleDescendants is false. A node with at least one of those and no visible
     * descendants counts as empty.
     */
    public static final boolean isEmptyState(AccessibilityNode semanticsNode, Resources resources) {
        if (!NodeChecks.isHidden(semanticsNode)) {
            NodeInfo config = semanticsNode.config;
            if (!config.mergesDescendants) {
                List list = (List) config.properties.get(SemanticsKeys.contentDescription);
                String desc = (list != null) ? (String) ListUtils.firstOrNull(list) : null;
                if (desc == null
                        && getRole(semanticsNode) == null
                        && getStateDescription(semanticsNode, resources) == null
                        && !hasCheckedState(semanticsNode)
                        || !hasNoVisibleDescendants(semanticsNode)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
    /**
     * Takes the smaller screen side in dp. Example: 1080x2400 px at density 2.75 is about 393 dp,
     * which is narrow, so wide=false returns "_narrow" and wide=true returns "_wide". A screen 800
     * dp wide or more gives "_wide" for wide=false. The callers in this class pass false.
     */
    public static String getScreenSizeSuffix(Context context, boolean wide) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float smallestWidthDp = Math.min(dm.widthPixels, dm.heightPixels) / dm.density;
        boolean actualWide = smallestWidthDp >= 600f;

        if (actualWide != wide) {
            return "_wide";
        } else {
            return "_narrow";
        }
    }
    /**
     * Same as requireNonNull, but with a message from the caller.
     */
    public static void requireNonNullWithMessage(Object value, String message) {
        if (value != null) {
        } else {
            NullChecks.nullPointer(message);
        }
    }
    /**
     * Placeholders never qualify, and any child that IntrinsicFlags does not mark as unimportant
     * makes the result false. The method then walks up the layout parents and returns true only if
     * none of them has a semantics config that merges descendants.
     */
    public static final boolean hasNoVisibleDescendants(AccessibilityNode semanticsNode) {
        if (semanticsNode.isPlaceholder()) {
            return false;
        } else {
            List children = AccessibilityNode.childrenOf(4, semanticsNode);
            int size = children.size();
            for (int i = 0; i < size; i++) {
                if (!IntrinsicFlags.isUnimportant((AccessibilityNode) children.get(i))) {
                    return false;
                }
            }

            LayoutTreeNode ancestor = semanticsNode.layoutNode.getParentNode();

            while (ancestor != null) {
                NodeInfo info = ancestor.semanticsConfig();
                if (info != null && info.mergesDescendants) {
                    break;
                }

                ancestor = ancestor.getParentNode();
            }

            return ancestor == null;
        }
    }

    /**
     * Hands the write to a PrefsTask on the shared dispatcher. If Dispatcher2.tryExecute refuses
     * it, the count is written directly with apply, so the value is stored either way. Null
     * preferences skip both.
     */
    public static void saveAdCount(Context context, int adCount) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs == null) return;

        PrefsTask task = new PrefsTask(prefs, adCount, (byte) 4);
        if (!Dispatcher2.tryExecute(Dispatcher2.shared, task)) {
            prefs.edit().putInt("adCount", adCount).apply();
        }
    }

    /**
     * Like requireState, but reports a false condition through Errors.illegalState.
     */
    public static void checkState(String message, boolean condition) {
        if (condition) {
            return;
        }
        Errors.illegalState(message);
    }

    /**
     * A null context reads as inactive; the video flag is cleared by the other wallpaper-mode
     * setters.
     */
    public static boolean isVideoActive(Context context) {
        if (context == null) {
            return false;
        }
        return TileUtils.getSharedPrefs(context.getApplicationContext()).getBoolean("is_video_active", false);
    }
    /**
     * Turns a byte sequence into printable text using C-style escapes for control bytes, quotes
     * and backslash, and three-digit octal for anything else outside 32..126.
     */
    public static String escapeBytes(ByteSequence input) {
        StringBuilder builder = new StringBuilder(input.size());

        for (int i = 0; i < input.size(); ++i) {
            byte b = input.byteAt(i);
            switch (b) {
                case 7:
                    builder.append("\\a");
                    break;
                case 8:
                    builder.append("\\b");
                    break;
                case 9:
                    builder.append("\\t");
                    break;
                case 10:
                    builder.append("\\n");
                    break;
                case 11:
                    builder.append("\\v");
                    break;
                case 12:
                    builder.append("\\f");
                    break;
                case 13:
                    builder.append("\\r");
                    break;
                default:
                    // Bytes are signed, so values from 0x80 upward arrive negative and are caught
                    // by b < 32. The unsigned shifts then produce the octal digits. Example: 0xFF
                    // becomes "\377" and 27 becomes "\033".
                    if (b < 32 || b > 126) {
                        builder.append('\\');
                        builder.append((char) (((b >>> 6) & 3) + 48));
                        builder.append((char) (((b >>> 3) & 7) + 48));
                        builder.append((char) (((b) & 7) + 48));
                    } else {
                        builder.append((char) b);
                    }
                    break;
                case 34:
                    builder.append("\\\"");
                    break;
                case 39:
                    builder.append("\\'");
                    break;
                case 92:
                    builder.append("\\\\");
                    break;
            }
        }

        return builder.toString();
    }
    /**
     * Checks the arguments and then builds a StaticLayout over the characters from 0 up to end,
     * with no extra line spacing and no indents. Setters that only exist on newer platforms run
     * behind API checks for 28, 33 and 35.
     */
    public static StaticLayout buildStaticLayout(CharSequence source, TextPaint paint, int width, int end, TextDirectionHeuristic textDir, Layout.Alignment align, int maxLines, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, int justificationMode, boolean includePad, int breakStrategy, int lineBreakStyle, int lineBreakWordStyle, int hyphenationFrequency) {
        if (end < 0) {
            ParamChecks.fail("invalid start value");
        }
        int sourceLength = source.length();
        // end must lie within the source, so it can be at most source.length().
        if (end < 0 || end > sourceLength) {
            ParamChecks.fail("invalid end value");
        }
        if (maxLines < 0) {
            ParamChecks.fail("invalid maxLines value");
        }
        if (width < 0) {
            ParamChecks.fail("invalid width value");
        }
        if (ellipsizedWidth < 0) {
            ParamChecks.fail("invalid ellipsizedWidth value");
        }

        StaticLayout.Builder builder = StaticLayout.Builder.obtain(source, 0, end, paint, width);
        builder.setTextDirection(textDir);
        builder.setAlignment(align);
        builder.setMaxLines(maxLines);
        builder.setEllipsize(ellipsize);
        builder.setEllipsizedWidth(ellipsizedWidth);
        builder.setLineSpacing(0.0f, 1.0f);
        builder.setIncludePad(includePad);
        builder.setBreakStrategy(breakStrategy);
        builder.setHyphenationFrequency(hyphenationFrequency);
        builder.setIndents(null, null);
        builder.setJustificationMode(justificationMode);
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 28) {
            LayoutApi28.apply(builder);
        }
        if (sdk >= 33) {
            LayoutApi33.setLineBreakConfig(builder, lineBreakStyle, lineBreakWordStyle);
        }
        if (sdk >= 35) {
            ViewCompatHelper.disableBoundsForWidth(builder);
        }

        return builder.build();
    }
    /**
     * range packs the start index in its high 32 bits and the exclusive end in its low 32 bits.
     * Example: (2L << 32) | 5 scans indices 2, 3 and 4. An empty range returns Integer.MIN_VALUE.
     */
    public static final int maxInRange(long range, int[] array) {
        int end = (int) (range & 0xFFFFFFFFL);
        int result = Integer.MIN_VALUE;
        for (int i = (int) (range >> 32); i < end; i++) {
            result = Math.max(result, array[i]);
        }
        return result;
    }

    /**
     * Used by the fixed-width readers: the header must declare exactly the expected byte count.
     * Otherwise a ParcelParseException is thrown with the expected size, the actual size and the
     * actual size in hex.
     */
    public static void validateHeaderSize(Parcel parcel, int header, int expected) {
        int size = readHeaderSize(parcel, header);
        if (size == expected) {
            return;
        }
        String hexSize = Integer.toHexString(size);
        int expectedLength = String.valueOf(expected).length();
        int sizeLength = String.valueOf(size).length();
        int capacity = String.valueOf(hexSize).length() + (expectedLength + 19 + sizeLength + 4) + 1;
        StringBuilder builder = new StringBuilder(capacity);
        StringBuilders.appendPair(expected, size, "Expected size ", " got ", builder);
        String message = StringBuilders.appendAndBuild(builder, " (0x", hexSize, ")");
        throw new ParcelParseException(message, parcel);
    }

    /**
     * The Parcel field readers share one pattern. A declared size of 0 returns null without
     * reading anything; otherwise the value is read and the position is set to start plus the
     * declared size, so the next field is read from the right place however many bytes the read
     * itself consumed.
     */
    public static Bundle readBundleField(Parcel parcel, int position) {
        int size = readHeaderSize(parcel, position);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(start + size);
        return bundle;
    }

    // Measures a staggered grid: restores lane positions, fills lanes forward and backward,
    // then positions visible, pinned and lookahead items.
    public static final StaggeredMeasureResult layoutLines(StaggeredMeasureContext context, int scrollDelta,
            int[] initialIndices, int[] initialOffsets, boolean canRestartMeasure) {
        boolean zeroOffset = LongPairs.areEqual(0L, 0L);
        LaneOffsets laneOffsets = context.laneOffsets;
        LayoutScope layoutScope = context.layoutScope;
        LookaheadInfo lookahead = layoutScope.lookahead;
        IntList pinnedItems = context.pinnedItems;
        int afterContentPadding = context.afterContentPadding;
        int mainAxisSpacing = context.mainAxisSpacing;
        List previousItems = context.previousItems;
        boolean isVertical = context.isVertical;
        GridState gridState = context.gridState;
        int laneCount = context.laneCount;
        int availableSize = context.mainAxisAvailableSize;
        int beforeContentPadding = context.beforeContentPadding;
        MeasuredItemProvider itemProvider = context.itemProvider;
        long constraints = context.constraints;
        LaneInfo laneInfo = context.laneInfo;
        ItemSource items = context.items;
        // The item count is read once here and used as the bound for every index check below.
        int itemCount = items.count();
        ItemContent itemContent = items.content;
        EmptyAlignmentMap alignmentLines = EmptyAlignmentMap.instance;
        List emptyList = EmptyItems.INSTANCE;
        // With no items or no lanes, control goes straight to the empty result at the end of the
        // method.
        if (itemCount > 0 && laneCount != 0) {
            // Works on copies so that the arrays passed in are not changed; the restart paths pass
            // in fresh arrays of their own.
            int[] indices = Arrays.copyOf(initialIndices, initialIndices.length);
            int[] offsets = Arrays.copyOf(initialOffsets, initialOffsets.length);
            // Walks lanes from last to first and moves each lane's start index back until it is
            // inside the item range and assigned to that lane.
            int nextLane = indices.length - 1;
            // Move each lane back to an item that belongs to it
            if (nextLane >= 0) {
                lanes: while (true) {
                    int lane = nextLane;
                    nextLane = lane - 1;
                    while (true) {
                        int laneItem = indices[lane];
                        if (laneItem < itemCount && laneInfo.isAssigned(laneItem, lane)) {
                            int itemIndex = indices[lane];
                            if (itemIndex >= 0 && !items.content.fullSpanItems.contains(itemIndex)) {
                                // An item spanning several lanes (lane -2) may appear in more than
                                // one lane. All lanes after the first one holding it are moved
                                // back to their previous items, and the item is recorded under
                                // that first lane.
                                if (laneInfo.getLane(itemIndex) == -2) {
                                    int length = indices.length;
                                    int firstLane = 0;
                                    while (true) {
                                        if (firstLane >= length) {
                                            firstLane = -1;
                                            break;
                                        }
                                        if (indices[firstLane] == itemIndex) {
                                            break;
                                        }
                                        firstLane++;
                                    }
                                    int otherLane = firstLane + 1;
                                    if (otherLane <= lane) {
                                        while (true) {
                                            if (indices[otherLane] == itemIndex) {
                                                indices[otherLane] = laneInfo.findPrevious(itemIndex, otherLane);
                                            }
                                            if (otherLane == lane) {
                                                break;
                                            }
                                            otherLane++;
                                        }
                                    }
                                    lane = firstLane;
                                }
                                laneInfo.setLane(itemIndex, lane);
                            }
                            if (nextLane < 0) {
                                break lanes;
                            }
                            break;
                        }
                        // Not yet valid for this lane, so the lane steps back to its previous item
                        // and the check repeats.
                        indices[lane] = laneInfo.findPrevious(indices[lane], lane);
                    }
                }
            }
            // Applies the scroll and then moves the offsets up by the leading padding, so the
            // padding area counts as scrollable space.
            addToAll(offsets, -scrollDelta);
            ItemDeque[] laneItems = new ItemDeque[laneCount];
            for (int lane = 0; lane < laneCount; lane++) {
                laneItems[lane] = new ItemDeque(16);
            }
            int minOffset = -beforeContentPadding;
            addToAll(offsets, minOffset);
            boolean hasHiddenItems = false;
            while (true) {
                int length = indices.length;
                int lane = 0;
                while (true) {
                    int[] gaps = null;
                    int targetLane;
                    if (lane < length) {
                        int laneIndex = indices[lane];
                        // A lane needs an earlier item when its offset is below
                        // max(-mainAxisSpacing, 0) and it is not at index 0 or earlier. With
                        // spacing 8 that threshold is 0.
                        if (offsets[lane] >= Math.max(-mainAxisSpacing, 0) || laneIndex <= 0) {
                            lane++;
                            continue;
                        }
                        // Backfills from the lane holding the highest start index, first raising
                        // every other lane's offset to at least that lane's offset so the new item
                        // lines up across lanes.
                        targetLane = indexOfMax(indices);
                        int maxIndex = indices[targetLane];
                        int offsetsLength = offsets.length;
                        for (int other = 0; other < offsetsLength; other++) {
                            if (indices[other] != indices[targetLane]) {
                                int otherOffset = offsets[other];
                                int targetOffset = offsets[targetLane];
                                if (otherOffset < targetOffset) {
                                    offsets[other] = targetOffset;
                                }
                            }
                        }
                        int previousIndex = laneInfo.findPrevious(maxIndex, targetLane);
                        if (previousIndex >= 0) {
                            // Spanning items mark their lane as -2 and use their stored gaps. The
                            // new offset is the item's size plus the largest offset under its span
                            // plus the gap for each lane.
                            long span = context.spanRange(items, previousIndex, targetLane);
                            int spanEnd = (int) (span & 0xffffffffL);
                            int spanStart = (int) (span >> 32);
                            int spanSize = spanEnd - spanStart;
                            laneInfo.setLane(previousIndex, spanSize != 1 ? -2 : spanStart);
                            MeasuredItem item = itemProvider.getAndMeasure(previousIndex, span);
                            int baseOffset = maxInRange(span, offsets);
                            if (spanSize != 1) {
                                gaps = laneInfo.getGaps(previousIndex);
                            }
                            for (; spanStart < spanEnd; spanStart++) {
                                indices[spanStart] = previousIndex;
                                int gap = gaps == null ? 0 : gaps[spanStart];
                                // An item that ends before the viewport even after adding
                                // availableSize is flagged, so hasHiddenItems reports it.
                                if (availableSize + (offsets[spanStart] = item.sizeWithSpacing() + baseOffset + gap) <= 0) {
                                    hasHiddenItems = true;
                                }
                            }
                            break;
                        }
                    } else {
                        targetLane = -1;
                    }
                    // Stops overscroll at the start. Example: minOffset -16 and offsets[0] -40
                    // give a shift of 24, which is added to every lane and taken off scrollDelta,
                    // so the reported consumption reflects only the scroll actually applied.
                    int firstOffset = offsets[0];
                    if (firstOffset < minOffset) {
                        int shift = minOffset - firstOffset;
                        addToAll(offsets, shift);
                        scrollDelta -= shift;
                    }
                    addToAll(offsets, beforeContentPadding);
                    // When no lane needed backfilling, the lane holding item 0 is used for the
                    // relayout check.
                    if (targetLane == -1) {
                        int indicesLength = indices.length;
                        targetLane = 0;
                        while (true) {
                            if (targetLane >= indicesLength) {
                                targetLane = -1;
                                break;
                            }
                            if (indices[targetLane] == 0) {
                                break;
                            }
                            targetLane++;
                        }
                    }
                    // If the lane starts no longer line up, the lane assignments are cleared and
                    // the layout is measured again from all lanes empty, at the target lane's
                    // offset. The nested call passes false, so it restarts at most once.
                    if (targetLane != -1 && needsRelayout(indices, context, offsets, targetLane) && canRestartMeasure) {
                        laneInfo.reset();
                        int indicesLength = indices.length;
                        int[] resetIndices = new int[indicesLength];
                        for (int slot = 0; slot < indicesLength; slot++) {
                            resetIndices[slot] = -1;
                        }
                        int offsetsLength = offsets.length;
                        int[] resetOffsets = new int[offsetsLength];
                        for (int slot = 0; slot < offsetsLength; slot++) {
                            resetOffsets[slot] = offsets[targetLane];
                        }
                        return layoutLines(context, scrollDelta, resetIndices, resetOffsets, false);
                    }
                    // nextOffsets starts at the negated offsets, which is where each lane's first
                    // item begins, and grows as items are added forward.
                    int[] nextIndices = Arrays.copyOf(indices, indices.length);
                    int offsetCount = offsets.length;
                    int[] nextOffsets = new int[offsetCount];
                    for (int slot = 0; slot < offsetCount; slot++) {
                        nextOffsets[slot] = -offsets[slot];
                    }
                    // Items that end at or before minVisibleOffset are invisible. maxOffset is
                    // where filling stops; it is clamped at 0 so negative sizes do not stop
                    // filling too early.
                    int minVisibleOffset = minOffset + mainAxisSpacing;
                    int maxOffset = availableSize + afterContentPadding;
                    if (maxOffset < 0) {
                        maxOffset = 0;
                    }
                    // Re-measures the current lane start items in index order. The next lane is
                    // the one holding the smallest index above the current one; laneSteps limits
                    // this to laneCount items, and a spanning item ends the pass at once.
                    int currentLane = indexOfMin(nextIndices);
                    int laneSteps = 0;
                    while (currentLane != -1 && laneSteps < laneCount) {
                        int itemIndex = nextIndices[currentLane];
                        int nextLength = nextIndices.length;
                        int smallestNext = Integer.MAX_VALUE;
                        int followingLane = -1;
                        for (int slot = 0; slot < nextLength; slot++) {
                            int candidate = nextIndices[slot];
                            if (itemIndex + 1 <= candidate && candidate < smallestNext) {
                                smallestNext = candidate;
                                followingLane = slot;
                            }
                        }
                        laneSteps++;
                        if (itemIndex >= 0) {
                            long span = context.spanRange(items, itemIndex, currentLane);
                            MeasuredItem item = itemProvider.getAndMeasure(itemIndex, span);
                            int spanEnd = (int) (span & 0xffffffffL);
                            int spanStart = (int) (span >> 32);
                            int spanSize = spanEnd - spanStart;
                            laneInfo.setLane(itemIndex, spanSize != 1 ? -2 : spanStart);
                            int startOffset = maxInRange(span, nextOffsets);
                            int[] laneGaps;
                            if (spanSize != 1) {
                                laneGaps = laneInfo.getGaps(itemIndex);
                                if (laneGaps == null) {
                                    laneGaps = new int[laneCount];
                                }
                            } else {
                                laneGaps = null;
                            }
                            for (int slot = spanStart; slot < spanEnd; slot++) {
                                if (laneGaps != null) {
                                    laneGaps[slot] = startOffset - nextOffsets[slot];
                                }
                                nextOffsets[slot] = item.sizeWithSpacing() + startOffset;
                                nextIndices[slot] = itemIndex;
                                laneItems[slot].addLast(item);
                            }
                            // Items that both start and end before the visible edge are kept in
                            // their lane but marked invisible, so the drop step below can remove
                            // them.
                            if (startOffset < minVisibleOffset && nextOffsets[spanStart] <= minVisibleOffset) {
                                item.visible = false;
                                hasHiddenItems = true;
                            }
                            if (spanSize != 1) {
                                laneInfo.setGaps(laneGaps, itemIndex);
                                laneSteps = laneCount;
                                currentLane = followingLane;
                            } else {
                                currentLane = followingLane;
                            }
                            continue;
                        }
                        currentLane = followingLane;
                    }
                    // Forward fill: repeatedly places item max(nextIndices)+1 in the lane that
                    // currently ends shortest. It stops when every lane reaches maxOffset with a
                    // positive end and at least one lane holds an item, or when the items run out.
                    while (true) {
                        int fillLane = 0;
                        while (true) {
                            fill: {
                                if (fillLane >= offsetCount) {
                                    for (int slot = 0; slot < laneCount; slot++) {
                                        if (!laneItems[slot].isEmpty()) {
                                            break fill;
                                        }
                                    }
                                } else {
                                    int laneOffset = nextOffsets[fillLane];
                                    // A lane counts as full only past maxOffset and above 0, so a
                                    // zero-size viewport still receives at least one item.
                                    if (laneOffset >= maxOffset && laneOffset > 0) {
                                        fillLane++;
                                        continue;
                                    }
                                }
                                int shortestLane = indexOfMin(nextOffsets);
                                int nextItem = IntArrays.max(nextIndices) + 1;
                                if (nextItem < itemCount) {
                                    long span = context.spanRange(items, nextItem, shortestLane);
                                    int spanEnd = (int) (span & 0xffffffffL);
                                    int spanStart = (int) (span >> 32);
                                    int spanSize = spanEnd - spanStart;
                                    laneInfo.setLane(nextItem, spanSize != 1 ? -2 : spanStart);
                                    MeasuredItem item = itemProvider.getAndMeasure(nextItem, span);
                                    int startOffset = maxInRange(span, nextOffsets);
                                    int[] laneGaps;
                                    if (spanSize != 1) {
                                        laneGaps = laneInfo.getGaps(nextItem);
                                        if (laneGaps == null) {
                                            laneGaps = new int[laneCount];
                                        }
                                    } else {
                                        laneGaps = null;
                                    }
                                    for (int slot = spanStart; slot < spanEnd; slot++) {
                                        if (laneGaps != null) {
                                            laneGaps[slot] = startOffset - nextOffsets[slot];
                                        }
                                        nextIndices[slot] = nextItem;
                                        nextOffsets[slot] = item.sizeWithSpacing() + startOffset;
                                        laneItems[slot].addLast(item);
                                    }
                                    laneInfo.setGaps(laneGaps, nextItem);
                                    if (startOffset < minVisibleOffset && nextOffsets[spanStart] <= minVisibleOffset) {
                                        item.visible = false;
                                    }
                                    break;
                                }
                            }
                            // Drop leading items that are no longer visible
                            for (int slot = 0; slot < laneCount; slot++) {
                                ItemDeque deque = laneItems[slot];
                                // Removes leading invisible items but keeps at least one per lane.
                                // Each removed item's size plus its gap is taken off the lane
                                // offset, and the lane's start index becomes its new first item,
                                // or -1 when the lane is empty.
                                while (deque.size() > 1 && !((MeasuredItem) deque.first()).visible) {
                                    MeasuredItem removed = (MeasuredItem) deque.removeFirst();
                                    int[] removedGaps;
                                    if (removed.span != 1) {
                                        removedGaps = laneInfo.getGaps(removed.index);
                                    } else {
                                        removedGaps = null;
                                    }
                                    offsets[slot] -= removed.sizeWithSpacing() + (removedGaps == null ? 0 : removedGaps[slot]);
                                }
                                MeasuredItem first = (MeasuredItem) deque.firstOrNull();
                                indices[slot] = first != null ? first.index : -1;
                            }
                            // Once the last item has been placed, the spacing after it is removed
                            // so the content ends at the item's edge.
                            for (int index : nextIndices) {
                                if (index == itemCount - 1) {
                                    addToAll(nextOffsets, -mainAxisSpacing);
                                    break;
                                }
                            }
                            // If any lane reaches availableSize the viewport is covered, and the
                            // scroll is consumed as it stands.
                            int checkLane = 0;
                            int consumedDelta;
                            while (true) {
                                if (checkLane >= offsetCount) {
                                    // Otherwise the content ends short of the viewport by
                                    // remaining. Everything is shifted toward the end, and earlier
                                    // items are backfilled to cover the gap at the start.
                                    int remaining = availableSize - nextOffsets[indexOfMax(nextOffsets)];
                                    addToAll(offsets, -remaining);
                                    addToAll(nextOffsets, remaining);
                                    int misaligned = 0;
                                    backfill: while (true) {
                                        int offsetsLength = offsets.length;
                                        int position = 0;
                                        while (true) {
                                            if (position < offsetsLength) {
                                                // Lanes whose offset is below the leading padding
                                                // get their previous item prepended, one item per
                                                // pass of the backfill loop.
                                                if (offsets[position] >= beforeContentPadding) {
                                                    position++;
                                                    continue;
                                                }
                                                int minLane = indexOfMin(offsets);
                                                int maxLane = indexOfMax(indices);
                                                // The lane with the smallest offset is used unless
                                                // it is level with the lane holding the highest
                                                // index. If they differ in offset, the lanes are
                                                // marked misaligned.
                                                if (minLane != maxLane) {
                                                    if (offsets[minLane] == offsets[maxLane]) {
                                                        minLane = maxLane;
                                                    } else {
                                                        misaligned = 1;
                                                    }
                                                }
                                                int laneStart = indices[minLane];
                                                // An empty lane starts its search from itemCount, so
                                                // findPrevious looks backward from the end of the
                                                // list.
                                                if (laneStart == -1) {
                                                    laneStart = itemCount;
                                                }
                                                int previousIndex = laneInfo.findPrevious(laneStart, minLane);
                                                if (previousIndex >= 0) {
                                                    long span = context.spanRange(items, previousIndex, minLane);
                                                    int spanEnd = (int) (span & 0xffffffffL);
                                                    int spanStart = (int) (span >> 32);
                                                    int spanSize = spanEnd - spanStart;
                                                    laneInfo.setLane(previousIndex, spanSize != 1 ? -2 : spanStart);
                                                    MeasuredItem item = itemProvider.getAndMeasure(previousIndex, span);
                                                    int startOffset = maxInRange(span, offsets);
                                                    int[] laneGaps;
                                                    if (spanSize != 1) {
                                                        laneGaps = laneInfo.getGaps(previousIndex);
                                                    } else {
                                                        laneGaps = null;
                                                    }
                                                    for (; spanStart < spanEnd; spanStart++) {
                                                        // A spanning item whose lanes start at different
                                                        // offsets also marks the layout as misaligned.
                                                        if (offsets[spanStart] != startOffset) {
                                                            misaligned = 1;
                                                        }
                                                        laneItems[spanStart].addFirst(item);
                                                        indices[spanStart] = previousIndex;
                                                        int gap = laneGaps == null ? 0 : laneGaps[spanStart];
                                                        offsets[spanStart] = item.sizeWithSpacing() + startOffset + gap;
                                                    }
                                                    break;
                                                }
                                                // When nothing is left to prepend but the lanes are
                                                // misaligned or fail needsRelayout, the layout
                                                // restarts from empty lanes at this lane's offset,
                                                // once only.
                                                if ((misaligned != 0 || needsRelayout(indices, context, offsets, minLane)) && canRestartMeasure) {
                                                    laneInfo.reset();
                                                    int indicesLength = indices.length;
                                                    int[] resetIndices = new int[indicesLength];
                                                    for (int slot = 0; slot < indicesLength; slot++) {
                                                        resetIndices[slot] = -1;
                                                    }
                                                    int resetLength = offsets.length;
                                                    int[] resetOffsets = new int[resetLength];
                                                    for (int slot = 0; slot < resetLength; slot++) {
                                                        resetOffsets[slot] = offsets[minLane];
                                                    }
                                                    return layoutLines(context, scrollDelta, resetIndices, resetOffsets, false);
                                                }
                                                consumedDelta = scrollDelta;
                                            } else {
                                                consumedDelta = scrollDelta;
                                            }
                                            // Restarts with the current indices and offsets kept
                                            // but the lane assignments cleared, so spans are
                                            // assigned again.
                                            if (misaligned != 0 && canRestartMeasure) {
                                                laneInfo.reset();
                                                return layoutLines(context, consumedDelta, indices, offsets, false);
                                            }
                                            // The extra shift toward the end counts as consumed
                                            // scroll. If that takes the smallest offset below
                                            // zero, everything is moved back and scrollDelta is
                                            // reduced, so the start edge is not passed.
                                            scrollDelta = consumedDelta + remaining;
                                            int smallestOffset = offsets[indexOfMin(offsets)];
                                            if (smallestOffset < 0) {
                                                scrollDelta += smallestOffset;
                                                addToAll(nextOffsets, smallestOffset);
                                                addToAll(offsets, -smallestOffset);
                                            }
                                            break backfill;
                                        }
                                    }
                                    break;
                                }
                                if (nextOffsets[checkLane] >= availableSize) {
                                    consumedDelta = scrollDelta;
                                    break;
                                }
                                checkLane++;
                            }
                            float pendingScroll;
                            // Outside lookahead, an animated scroll is compared using the
                            // animation's current value; otherwise the state's pending
                            // scrollToConsume is used.
                            if (!lookahead.isLookingAhead() && gridState.animatesScroll) {
                                pendingScroll = ((Number) ((AnimationHandle) gridState.scroller.animation).value.getValue()).floatValue();
                            } else {
                                pendingScroll = gridState.scrollToConsume;
                            }
                            float consumedScroll;
                            // Only the part the layout actually moved counts as consumed when it
                            // goes the same way and does not exceed the request. Example: pending
                            // 30.4 rounds to 30 and scrollDelta is 20, so 20 is consumed and 10.4
                            // is left over.
                            if (Integer.signum(Math.round(pendingScroll)) == Integer.signum(scrollDelta)
                                    && Math.abs(Math.round(pendingScroll)) >= Math.abs(scrollDelta)) {
                                consumedScroll = scrollDelta;
                            } else {
                                consumedScroll = pendingScroll;
                            }
                            float leftover = pendingScroll - consumedScroll;
                            boolean lookingAhead = lookahead.isLookingAhead();
                            float remeasureOffset = 0.0F;
                            // In lookahead, when the layout scrolled further than the scroll it
                            // first consumed and no scroll is left pending, the difference plus
                            // the leftover is reported so the pass can measure again with it.
                            if (lookingAhead && scrollDelta > consumedDelta && leftover <= 0.0F) {
                                remeasureOffset = scrollDelta - consumedDelta + leftover;
                            }
                            // itemOffsets are the negated lane offsets, so each entry is the
                            // position where that lane's first item begins.
                            int[] itemOffsets = Arrays.copyOf(offsets, offsets.length);
                            int itemOffsetsLength = itemOffsets.length;
                            for (int slot = 0; slot < itemOffsetsLength; slot++) {
                                itemOffsets[slot] = -itemOffsets[slot];
                            }
                            // When the leading padding is larger than the spacing, each lane's
                            // reported start moves past the items that fit inside its offset. The
                            // last item in the deque is always kept, and indices and offsets are
                            // updated together.
                            if (beforeContentPadding > mainAxisSpacing) {
                                for (int slot = 0; slot < laneCount; slot++) {
                                    ItemDeque deque = laneItems[slot];
                                    int dequeCount = deque.size();
                                    int position = 0;
                                    while (position < dequeCount) {
                                        MeasuredItem item = (MeasuredItem) deque.get(position);
                                        int[] itemGaps = laneInfo.getGaps(item.index);
                                        int size = item.sizeWithSpacing() + (itemGaps == null ? 0 : itemGaps[slot]);
                                        if (position == deque.size() - 1) {
                                            break;
                                        }
                                        int laneOffset = offsets[slot];
                                        if (laneOffset == 0 || laneOffset < size) {
                                            break;
                                        }
                                        offsets[slot] = laneOffset - size;
                                        position++;
                                        indices[slot] = ((MeasuredItem) deque.get(position)).index;
                                    }
                                }
                            }
                            int contentPadding = beforeContentPadding + afterContentPadding;
                            int layoutWidth;
                            // The cross axis takes the maximum constraint, and the main axis takes
                            // the longest lane plus both paddings, constrained.
                            if (isVertical) {
                                layoutWidth = ConstraintValues.maxWidth(constraints);
                            } else {
                                layoutWidth = ConstraintMath.constrainWidth(IntArrays.max(nextOffsets) + contentPadding, constraints);
                            }
                            int layoutHeight = isVertical ? ConstraintMath.constrainHeight(IntArrays.max(nextOffsets) + contentPadding, constraints)
                                    : ConstraintValues.maxHeight(constraints);
                            int mainAxisLayoutSize = Math.min(isVertical ? layoutHeight : layoutWidth, availableSize) - beforeContentPadding + afterContentPadding;
                            int pinnedOffset = itemOffsets[0];
                            int[] pinnedValues = pinnedItems.values;
                            int pinnedPosition = pinnedItems.size - 1;
                            List pinnedBefore = null;
                            // Pinned items that come before the first item of their lane (of every
                            // lane when the lane is unknown or spanning) are measured and stacked
                            // upward from the first lane's start, so they stay composed while
                            // scrolled off.
                            pinned: for (; -1 < pinnedPosition; pinnedPosition--) {
                                int pinnedIndex = pinnedValues[pinnedPosition];
                                int pinnedLane = laneInfo.getLane(pinnedIndex);
                                if (pinnedLane == -2 || pinnedLane == -1) {
                                    for (int slot = 0; slot < laneCount; slot++) {
                                        MeasuredItem first = (MeasuredItem) laneItems[slot].firstOrNull();
                                        if ((first != null ? first.index : -1) <= pinnedIndex) {
                                            continue pinned;
                                        }
                                    }
                                } else {
                                    MeasuredItem first = (MeasuredItem) laneItems[pinnedLane].firstOrNull();
                                    if ((first != null ? first.index : -1) <= pinnedIndex) {
                                        continue;
                                    }
                                }
                                long span = context.spanRange(items, pinnedIndex, 0);
                                pinnedBefore = pinnedBefore == null ? new ArrayList<>() : pinnedBefore;
                                MeasuredItem item = itemProvider.getAndMeasure(pinnedIndex, span);
                                pinnedOffset -= item.sizeWithSpacing();
                                item.position(pinnedOffset, 0, mainAxisLayoutSize);
                                pinnedBefore.add(item);
                            }
                            Collection beforeItems;
                            if (pinnedBefore == null) {
                                beforeItems = emptyList;
                            } else {
                                beforeItems = pinnedBefore;
                            }
                            int visibleCount = 0;
                            for (int slot = 0; slot < laneCount; slot++) {
                                visibleCount += laneItems[slot].itemCount;
                            }
                            ArrayList visibleItems = new ArrayList<>(visibleCount);
                            // Merges the lane deques in item-index order by always taking the
                            // deque with the smallest first index. A spanning item is placed only
                            // when it is taken from the lane it is recorded under, so it appears
                            // once.
                            collect: while (true) {
                                for (int slot = 0; slot < laneCount; slot++) {
                                    if (!laneItems[slot].isEmpty()) {
                                        int smallestIndex = Integer.MAX_VALUE;
                                        int sourceLane = -1;
                                        for (int other = 0; other < laneCount; other++) {
                                            MeasuredItem first = (MeasuredItem) laneItems[other].firstOrNull();
                                            int firstIndex;
                                            if (first != null) {
                                                firstIndex = first.index;
                                            } else {
                                                firstIndex = Integer.MAX_VALUE;
                                            }
                                            if (smallestIndex > firstIndex) {
                                                smallestIndex = firstIndex;
                                                sourceLane = other;
                                            }
                                        }
                                        MeasuredItem item = (MeasuredItem) laneItems[sourceLane].removeFirst();
                                        int itemLane = item.lane;
                                        if (itemLane == sourceLane) {
                                            long span = (long) itemLane << 32 | (item.span + itemLane & 0xffffffffL);
                                            int startOffset = maxInRange(span, itemOffsets);
                                            int crossOffset = laneOffsets.values[sourceLane];
                                            // Only items that overlap the range from minOffset to
                                            // maxOffset are positioned and returned as visible.
                                            // Every item still advances the offsets of the lanes
                                            // it covers.
                                            if (item.extent + startOffset >= minOffset && startOffset <= maxOffset) {
                                                item.position(startOffset, crossOffset, mainAxisLayoutSize);
                                                visibleItems.add(item);
                                            }
                                            int spanEnd = (int) (span & 0xffffffffL);
                                            for (int other = (int) (span >> 32); other < spanEnd; other++) {
                                                itemOffsets[other] = item.sizeWithSpacing() + startOffset;
                                            }
                                        }
                                        continue collect;
                                    }
                                }
                                int extraOffset = itemOffsets[0];
                                MeasuredItem lastVisible = (MeasuredItem) ListUtils.lastOrNull(visibleItems);
                                int lastVisibleIndex;
                                if (lastVisible != null) {
                                    lastVisibleIndex = lastVisible.index;
                                } else {
                                    lastVisibleIndex = -1;
                                }
                                ArrayList lookaheadExtras;
                                extras: {
                                    // During lookahead, items from the previous result that come
                                    // after the last visible index are measured and placed after
                                    // the visible items, up to the previous last index or
                                    // itemCount-1 if that is smaller, using their old lanes where
                                    // known.
                                    if (lookahead.isLookingAhead() && previousItems != null && !previousItems.isEmpty()) {
                                        int position = previousItems.size() - 1;
                                        MeasuredItem firstAfter;
                                        while (true) {
                                            if (-1 >= position) {
                                                firstAfter = null;
                                                break;
                                            }
                                            if (((MeasuredItem) previousItems.get(position)).index > lastVisibleIndex
                                                    && (position == 0 || ((MeasuredItem) previousItems.get(position - 1)).index <= lastVisibleIndex)) {
                                                firstAfter = (MeasuredItem) previousItems.get(position);
                                                break;
                                            }
                                            position--;
                                        }
                                        MeasuredItem lastPrevious = (MeasuredItem) ListUtils.last(previousItems);
                                        if (firstAfter != null) {
                                            int extraIndex = firstAfter.index;
                                            int lastExtra = Math.min(lastPrevious.index, itemCount - 1);
                                            if (extraIndex <= lastExtra) {
                                                lookaheadExtras = null;
                                                while (true) {
                                                    measured: {
                                                        if (lookaheadExtras != null) {
                                                            int size = lookaheadExtras.size();
                                                            for (int other = 0; other < size; other++) {
                                                                if (((MeasuredItem) lookaheadExtras.get(other)).index == extraIndex) {
                                                                    break measured;
                                                                }
                                                            }
                                                        }
                                                        if (lookaheadExtras == null) {
                                                            lookaheadExtras = new ArrayList<>();
                                                        }
                                                        int size = previousItems.size();
                                                        int other = 0;
                                                        Object match;
                                                        while (true) {
                                                            if (other >= size) {
                                                                match = null;
                                                                break;
                                                            }
                                                            match = previousItems.get(other);
                                                            if (((MeasuredItem) match).index == extraIndex) {
                                                                break;
                                                            }
                                                            other++;
                                                        }
                                                        MeasuredItem previous = (MeasuredItem) match;
                                                        int previousLane;
                                                        if (previous != null) {
                                                            previousLane = previous.lane;
                                                        } else {
                                                            previousLane = 0;
                                                        }
                                                        MeasuredItem extra = itemProvider.getAndMeasure(extraIndex, context.spanRange(items, extraIndex, previousLane));
                                                        lookaheadExtras.add(extra);
                                                        int[] crossOffsets = laneOffsets.values;
                                                        extra.position(extraOffset, crossOffsets.length > previousLane ? crossOffsets[previousLane] : 0, mainAxisLayoutSize);
                                                        extraOffset = extra.sizeWithSpacing() + extraOffset;
                                                    }
                                                    if (extraIndex == lastExtra) {
                                                        break extras;
                                                    }
                                                    extraIndex++;
                                                }
                                            }
                                        }
                                    }
                                    lookaheadExtras = null;
                                }
                                int[] pinnedAfterValues = pinnedItems.values;
                                int pinnedCount = pinnedItems.size;
                                List pinnedAfter = null;
                                // Pinned items that lie beyond the last item of their lane (or of
                                // all lanes) and are not already lookahead extras are placed after
                                // everything else, in pinned order.
                                pinnedLoop: for (int slot = 0; slot < pinnedCount; slot++) {
                                    int pinnedIndex = pinnedAfterValues[slot];
                                    if (pinnedIndex < itemCount) {
                                        if (lookaheadExtras != null) {
                                            int size = lookaheadExtras.size();
                                            for (int other = 0; other < size; other++) {
                                                if (((MeasuredItem) lookaheadExtras.get(other)).index == pinnedIndex) {
                                                    continue pinnedLoop;
                                                }
                                            }
                                        }
                                        int pinnedLane = laneInfo.getLane(pinnedIndex);
                                        if (pinnedLane == -2 || pinnedLane == -1) {
                                            for (int index : nextIndices) {
                                                if (index >= pinnedIndex) {
                                                    continue pinnedLoop;
                                                }
                                            }
                                        } else if (nextIndices[pinnedLane] >= pinnedIndex) {
                                            continue;
                                        }
                                        long span = context.spanRange(items, pinnedIndex, 0);
                                        if (pinnedAfter == null) {
                                            pinnedAfter = new ArrayList<>();
                                        }
                                        MeasuredItem item = itemProvider.getAndMeasure(pinnedIndex, span);
                                        item.position(extraOffset, 0, mainAxisLayoutSize);
                                        extraOffset = item.sizeWithSpacing() + extraOffset;
                                        pinnedAfter.add(item);
                                    }
                                }
                                if (pinnedAfter == null) {
                                    pinnedAfter = emptyList;
                                }
                                // The result lists the pinned items before, then the visible
                                // items, then the lookahead extras, then the pinned items after;
                                // the animator and the placement step receive this order.
                                ArrayList allItems = new ArrayList<>();
                                allItems.addAll(beforeItems);
                                allItems.addAll(visibleItems);
                                if (lookaheadExtras != null) {
                                    allItems.addAll(lookaheadExtras);
                                }
                                allItems.addAll(pinnedAfter);
                                ItemAnimator animator = gridState.itemAnimator;
                                LaneInfo providerLanes = itemProvider.measureState.laneInfo;
                                MeasuredItemProvider provider = context.itemProvider;
                                boolean vertical = context.isVertical;
                                int lanes = context.laneCount;
                                boolean lookingAheadNow = lookahead.isLookingAhead();
                                boolean reverseLayout = context.reverseLayout;
                                // The smallest lane offset is passed to the animator together with
                                // the full content length, longest lane plus padding.
                                if (offsets.length != 0) {
                                    int minLaneOffset = offsets[0];
                                    int lastLaneIndex = offsets.length - 1;
                                    if (1 <= lastLaneIndex) {
                                        int laneIndex = 1;
                                        while (true) {
                                            int laneOffset = offsets[laneIndex];
                                            if (minLaneOffset > laneOffset) {
                                                minLaneOffset = laneOffset;
                                            }
                                            if (laneIndex == lastLaneIndex) {
                                                break;
                                            }
                                            laneIndex++;
                                        }
                                    }
                                    animator.onMeasured(layoutWidth, layoutHeight, allItems, providerLanes, provider, vertical,
                                            lookingAheadNow, lanes, reverseLayout, minLaneOffset, IntArrays.max(nextOffsets) + contentPadding);
                                    if (!lookahead.isLookingAhead()) {
                                        gridState.itemAnimator.clearPending();
                                        // After a non-lookahead pass the size is constrained
                                        // again, and every item gets the new main-axis size if it
                                        // changed.
                                        if (!zeroOffset) {
                                            int oldMainAxisSize = isVertical ? layoutHeight : layoutWidth;
                                            layoutWidth = ConstraintMath.constrainWidth(Math.max(layoutWidth, 0), constraints);
                                            layoutHeight = ConstraintMath.constrainHeight(Math.max(layoutHeight, 0), constraints);
                                            int newMainAxisSize;
                                            if (isVertical) {
                                                newMainAxisSize = layoutHeight;
                                            } else {
                                                newMainAxisSize = layoutWidth;
                                            }
                                            if (newMainAxisSize != oldMainAxisSize) {
                                                int size = allItems.size();
                                                for (int other = 0; other < size; other++) {
                                                    ((MeasuredItem) allItems.get(other)).mainAxisLayoutSize = newMainAxisSize;
                                                }
                                            }
                                        }
                                    }
                                    // Forward scrolling stays possible while some lane extends
                                    // past the viewport, or while no lane has reached the last
                                    // item.
                                    int forwardLane = 0;
                                    boolean canScrollForward;
                                    forward: while (true) {
                                        if (forwardLane >= offsetCount) {
                                            for (int index : nextIndices) {
                                                if (index >= itemCount - 1) {
                                                    canScrollForward = false;
                                                    break forward;
                                                }
                                            }
                                        } else if (nextOffsets[forwardLane] <= availableSize) {
                                            forwardLane++;
                                            continue;
                                        }
                                        canScrollForward = true;
                                        break;
                                    }
                                    long contentOffset = context.contentOffset;
                                    PlacementBlock placement = new PlacementBlock(context, allItems, contentOffset, layoutScope, (byte) 1);
                                    MeasureResult measureResult = layoutScope.layout(layoutWidth, layoutHeight, alignmentLines, placement);
                                    return new StaggeredMeasureResult(indices, offsets, consumedScroll, measureResult, remeasureOffset,
                                            canScrollForward, context.isVertical, hasHiddenItems, context.laneOffsets,
                                            itemContent.fullSpanItems, layoutScope, itemCount, visibleItems,
                                            (long) layoutWidth << 32 | (layoutHeight & 0xffffffffL), minOffset, maxOffset,
                                            context.beforeContentPadding, context.afterContentPadding, context.mainAxisSpacing,
                                            context.animationScope);
                                }
                                Failures.emptyArray();
                                return null;
                            }
                        }
                    }
                }
            }
        }
        // With no items or no lanes, the animator is still told about an empty measure so it can
        // reset, and the result keeps the indices and offsets it was given.
        int minWidth = ConstraintValues.minWidth(constraints);
        int minHeight = ConstraintValues.minHeight(constraints);
        ItemAnimator animator = gridState.itemAnimator;
        ArrayList noItems = new ArrayList<>();
        LaneInfo providerLanes = itemProvider.measureState.laneInfo;
        MeasuredItemProvider provider = context.itemProvider;
        int lanes = context.laneCount;
        animator.onMeasured(minWidth, minHeight, noItems, providerLanes, provider, context.isVertical, lookahead.isLookingAhead(),
                lanes, context.reverseLayout, 0, 0);
        if (!lookahead.isLookingAhead()) {
            gridState.itemAnimator.clearPending();
            if (!zeroOffset) {
                minWidth = ConstraintMath.constrainWidth(0, constraints);
                minHeight = ConstraintMath.constrainHeight(0, constraints);
            }
        }
        MeasureResult measureResult = layoutScope.layout(minWidth, minHeight, alignmentLines, new NoOpBlock((byte) 23));
        boolean vertical = context.isVertical;
        long layoutSize = (long) ConstraintValues.minWidth(constraints) << 32 | ConstraintValues.minHeight(constraints) & 0xffffffffL;
        int before = context.beforeContentPadding;
        int after = context.afterContentPadding;
        int spacing = context.mainAxisSpacing;
        LaneOffsets currentLaneOffsets = context.laneOffsets;
        IntSet fullSpanItems = itemContent.fullSpanItems;
        TaskScope animationScope = context.animationScope;
        return new StaggeredMeasureResult(initialIndices, initialOffsets, 0.0F, measureResult, 0.0F, false, vertical, false,
                currentLaneOffsets, fullSpanItems, layoutScope, itemCount, emptyList, layoutSize, -before,
                availableSize + after, before, after, spacing, animationScope);
    }
    /**
     * Returns null for a declared size of 0, otherwise the byte array read from the field.
     */
    public static byte[] readByteArrayField(Parcel parcel, int position) {
        int size = readHeaderSize(parcel, position);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] data = parcel.createByteArray();
        parcel.setDataPosition(start + size);
        return data;
    }

    /**
     * The first array holds per-lane item indices and the second per-lane offsets, as layoutLines
     * passes them. It returns true when a lane with no previous item has a different offset from
     * the given lane, when a lane that does have one is at or past that lane's offset, or when
     * item 0 is recorded in a lane other than 0.
     */
    public static final boolean needsRelayout(int[] mainAxisPositions, StaggeredMeasureContext context, int[] crossAxisSizes, int lane) {
        LaneInfo laneInfo = context.laneInfo;
        int length = mainAxisPositions.length;
        for (int i = 0; i < length; i++) {
            if (laneInfo.findPrevious(mainAxisPositions[i], i) == -1 && crossAxisSizes[i] != crossAxisSizes[lane]) {
                return true;
            }
        }
        int secondLength = mainAxisPositions.length;
        for (int i = 0; i < secondLength; i++) {
            if (laneInfo.findPrevious(mainAxisPositions[i], i) != -1 && crossAxisSizes[i] >= crossAxisSizes[lane]) {
                return true;
            }
        }
        int firstItemLane = laneInfo.getLane(0);
        return firstItemLane != 0 && firstItemLane != -1 && firstItemLane != -2;
    }
    /**
     * Returns null for a declared size of 0. Otherwise the creator builds the object, and the
     * position is moved to the end of the field even if the creator read less.
     */
    public static Parcelable readParcelableField(Parcel parcel, int position, Parcelable.Creator creator) {
        int size = readHeaderSize(parcel, position);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Parcelable obj = (Parcelable) creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return obj;
    }
    /**
     * Adds value to every element in place; layoutLines shifts all lanes together with it.
     */
    public static final void addToAll(int[] array, int value) {
        int length = array.length;

        for (int i = 0; i < length; i++) {
            int index = array[i] + value;
            array[i] = index;
        }

    }
    /**
     * Checks for a packet header at startPosition. The checks are: bit 0x800000 clear, the 13-bit
     * field in bits 8 to 20 equal to pid, bit 0x20 set, the next byte at least 7, and bit 0x10 set
     * in the byte after it. Any failed check, or fewer than 5 bytes left, returns the fixed
     * sentinel; the buffer position has moved either way.
     */
    public static long findFrameSync(ByteReader buffer, int startPosition, int pid) {
        buffer.setPosition(startPosition);
        if (buffer.bytesLeft() < 5) {
            return -9223372036854775807L;
        } else {
            int headerInt = buffer.readInt();
            if ((8388608 & headerInt) == 0 && ((headerInt >> 8) & 8191) == pid && (headerInt & 32) != 0 && buffer.readUnsignedByte() >= 7 && buffer.bytesLeft() >= 7 && (buffer.readUnsignedByte() & 16) == 16) {
                byte[] frameBuffer = new byte[6];
                buffer.readBytes(frameBuffer, 0, 6);
                long byte0 = frameBuffer[0];
                long byte1 = frameBuffer[1];
                long byte2 = frameBuffer[2];
                long byte3 = frameBuffer[3];
                // Only the top bit of the fifth byte is used; the first four bytes supply the
                // higher bits, with the fourth shifted left by one.
                long lowBit = (frameBuffer[4] & 0xffL) >> 7;
                long unsignedByte3 = byte3 & 0xffL;
                // Reassembles a 33-bit value from the top bits of the first five bytes
                return (byte0 & 0xffL) << 25 | (byte1 & 0xffL) << 17 | (byte2 & 0xffL) << 9 | unsignedByte3 + unsignedByte3 | lowBit;
            } else {
                return -9223372036854775807L;
            }
        }

    }
    /**
     * Returns null for a declared size of 0, otherwise the String read from the field.
     */
    public static String readStringField(Parcel parcel, int position) {
        int size = readHeaderSize(parcel, position);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }
    /**
     * Reads a frame header from headerBits in order and returns the sample rate, total frame size
     * in bytes and sample count.
     */
    public static SyncFrameInfo parseAc3SyncInfo(BitReader headerBits) {
        int syncWord = headerBits.readBits(16);
        int frameSize = headerBits.readBits(16);
        int headerSize;
        // A 16-bit size of all ones means the real size follows in 24 bits, which makes the header
        // 7 bytes instead of 4.
        if (frameSize == 65535) {
            frameSize = headerBits.readBits(24);
            headerSize = 7;
        } else {
            headerSize = 4;
        }
        int totalSize = frameSize + headerSize;
        // This sync word value adds two more bytes to the total size.
        if (syncWord == 44097) {
            totalSize += 2;
        }
        // A 2-bit value of 3 is followed by 2-bit groups, each followed by a continue bit, and all
        // of them are read and dropped.
        if (headerBits.readBits(2) == 3) {
            do {
                headerBits.readBits(2);
            } while (headerBits.readBit());
        }
        int sequenceCounter = headerBits.readBits(10);
        if (headerBits.readBit() && headerBits.readBits(3) > 0) {
            headerBits.skipBits(2);
        }
        int sampleRate;
        // A single bit chooses the rate: 0 gives 44100 and 1 gives 48000.
        if (!headerBits.readBit()) {
            sampleRate = 44100;
        } else {
            sampleRate = 48000;
        }
        int frameRateIndex = headerBits.readBits(4);
        int[] table = LauncherUtils.frameSizeTable;
        int sampleCount;
        compute: {
            // At 44100 only index 13 gives a count (table entry 13). At 48000 indices 0 to 13 are
            // valid. Any other combination gives 0.
            if (sampleRate == 44100 && frameRateIndex == 13) {
                sampleCount = table[13];
            } else if (sampleRate == 48000 && frameRateIndex < 14) {
                sampleCount = table[frameRateIndex];
                // Some frame rates alternate sample counts across a five-frame sequence
                int remainder = sequenceCounter % 5;
                // Remainders 1 and 3 add one sample for indices 3 and 8, remainder 2 for 8 and 11,
                // remainder 4 for 3, 8 and 11, and remainder 0 adds nothing. Example: index 3
                // (1601) with counter 6, remainder 1, gives 1602.
                if (remainder != 1) {
                    if (remainder == 2) {
                        if (frameRateIndex != 8 && frameRateIndex != 11) {
                            break compute;
                        }
                        sampleCount++;
                        break compute;
                    }
                    if (remainder != 3) {
                        if (remainder != 4 || frameRateIndex != 3 && frameRateIndex != 8 && frameRateIndex != 11) {
                            break compute;
                        }
                        sampleCount++;
                        break compute;
                    }
                }
                if (frameRateIndex == 3 || frameRateIndex == 8) {
                    sampleCount++;
                }
            } else {
                sampleCount = 0;
            }
        }
        return new SyncFrameInfo(sampleRate, totalSize, sampleCount);
    }
    /**
     * Returns null for a declared size of 0, otherwise the String array read from the field.
     */
    public static String[] readStringArrayField(Parcel parcel, int position) {
        int size = readHeaderSize(parcel, position);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String[] array = parcel.createStringArray();
        parcel.setDataPosition(start + size);
        return array;
    }
    /**
     * Resets the buffer to 7 bytes, writes four fixed bytes, then the low 24 bits of the
     * identifier in big-endian order. Example: 0x123456 ends the buffer with 0x12, 0x34, 0x56.
     */
    public static void writeIdentifier(int identifierPrivate, ByteReader sectionData) {
        sectionData.reset(7);
        sectionData.data[0] = -84;
        sectionData.data[1] = 64;
        sectionData.data[2] = -1;
        sectionData.data[3] = -1;
        sectionData.data[4] = (byte) (identifierPrivate >> 16 & 255);
        sectionData.data[5] = (byte) (identifierPrivate >> 8 & 255);
        sectionData.data[6] = (byte) (identifierPrivate & 255);
    }
    /**
     * Returns null for a declared size of 0, otherwise the String list read from the field.
     */
    public static ArrayList readStringListField(Parcel parcel, int position) {
        int size = readHeaderSize(parcel, position);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList list = parcel.createStringArrayList();
        parcel.setDataPosition(start + size);
        return list;
    }
    /**
     * Reads one layout block and sets level only once: while it is still -1, with a 5-bit id of 0
     * to 15 (always true for 5 bits) and a channel map of 0 or 1.
     */
    public static void parseLayoutFields(BitReader layoutBits, PresentationInfo ac3Header) throws MediaParseException {
        int bitstreamId = layoutBits.readBits(5);
        layoutBits.skipBits(2);
        if (layoutBits.readBit()) {
            layoutBits.skipBits(5);
        }

        if (bitstreamId >= 7 && bitstreamId <= 10) {
            layoutBits.skipBit();
        }

        if (layoutBits.readBit()) {
            int channelMap = layoutBits.readBits(3);
            if (ac3Header.level == -1 && bitstreamId >= 0 && bitstreamId <= 15 && (channelMap == 0 || channelMap == 1)) {
                ac3Header.level = bitstreamId;
            }

            if (layoutBits.readBit()) {
                skipLanguageTag(layoutBits);
            }
        }
    }
    /**
     * Returns null for a declared size of 0, otherwise the typed array built by the creator.
     */
    public static Object[] readTypedArrayField(Parcel parcel, int position, Parcelable.Creator creator) {
        int size = readHeaderSize(parcel, position);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Object[] array = parcel.createTypedArray(creator);
        parcel.setDataPosition(start + size);
        return array;
    }
    /**
     * Builds an element tree with a pull parser that has namespace processing off. Event 2 (start
     * tag) opens a child and makes it current, event 3 (end tag) returns to the parent, and event
     * 4 (text) appends non-empty text, so content keeps text and child elements in document order.
     */
    public static ClockTemplate parseWatchFaceXml(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
            parser.setInput(new StringReader(xml));
            int eventType = parser.getEventType();
            ElementNode current = null;
            ElementNode root = null;
            for (; eventType != 1; eventType = parser.next()) {
                if (eventType != 2) {
                    if (eventType != 3) {
                        if (eventType == 4) {
                            String text = parser.getText();
                            if (current != null && text != null && text.length() != 0) {
                                current.content.add(text);
                            }
                        }
                    } else if (current != null) {
                        current = current.parent;
                    } else {
                        current = null;
                    }
                } else {
                    HashMap attributes = new HashMap<>(parser.getAttributeCount() * 2);
                    int attributeCount = parser.getAttributeCount();
                    for (int i = 0; i < attributeCount; i++) {
                        attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    ElementNode element = new ElementNode(Objects.requireNonNull(parser.getName()), attributes, current);
                    if (current == null) {
                        root = element;
                    } else {
                        current.children.add(element);
                        current.content.add(element);
                    }
                    current = element;
                }
            }
            // The root must match "watchface"; width and height come from its attributes, and
            // NumberParsing.parseOr receives 450.0 as the fallback for each.
            if (root != null) {
                HashMap rootAttributes = root.attributes;
                if (TextCompare.matches(root.normalizedName, "watchface", false)) {
                    return new ClockTemplate(root, NumberParsing.parseOr((String) rootAttributes.get("width"), 450.0),
                            NumberParsing.parseOr((String) rootAttributes.get("height"), 450.0));
                }
                Errors.illegalArgument("XML root is not <WatchFace>");
                return null;
            }
            Errors.illegalArgument("Watch face XML could not be parsed");
            return null;
        } catch (Throwable thrown) {
            // Every throwable, including the errors raised above, is rethrown without being
            // wrapped and without a throws clause.
            throw sneakyThrow(thrown);
        }
    }
    /**
     * Walks each program's fields. Without the surround-ex flag, a program that sets its flag
     * stores a 6-bit count plus one. Example: 5 gives 6 channels, and the last program to set it
     * wins.
     */
    public static void parseLayoutFlags(BitReader layoutBits, PresentationInfo ac3Header) throws MediaParseException {
        layoutBits.skipBits(2);
        boolean isSurroundEx = layoutBits.readBit();
        int numberOfPrograms = layoutBits.readBits(8);

        for (int i = 0; i < numberOfPrograms; ++i) {
            layoutBits.skipBits(2);
            if (layoutBits.readBit()) {
                layoutBits.skipBits(5);
            }

            if (isSurroundEx) {
                layoutBits.skipBits(24);
            } else {
                if (layoutBits.readBit()) {
                    if (!layoutBits.readBit()) {
                        layoutBits.skipBits(4);
                    }

                    ac3Header.channelCount = layoutBits.readBits(6) + 1;
                }

                layoutBits.skipBits(4);
            }

        }

        if (layoutBits.readBit()) {
            layoutBits.skipBits(3);
            if (layoutBits.readBit()) {
                skipLanguageTag(layoutBits);
            }
        }

    }

    /**
     * Resolves the node's config and reports whether the trait key is absent.
     */
    public static final boolean hasNoTrait(AccessibilityNode semanticsNode) {
        NodeInfo config = semanticsNode.resolveConfig();
        return !config.properties.contains(SemanticsKeys.trait);
    }
    /**
     * The header must declare exactly 4 bytes, and any non-zero int reads as true.
     */
    public static boolean readBooleanField(Parcel parcel, int position) {
        validateHeaderSize(parcel, position, 4);
        return parcel.readInt() != 0;
    }
    /**
     * A 6-bit count gives the tag length in bytes. Counts outside 2..42 throw, and otherwise that
     * many bytes are skipped. Example: 5 skips 40 bits.
     */
    public static void skipLanguageTag(BitReader skipBits) throws MediaParseException {
        int languageTagBytesNumber = skipBits.readBits(6);
        if (languageTagBytesNumber < 2 || languageTagBytesNumber > 42) {
            throw MediaParseException.malformed(String.format("Invalid language tag bytes number: %d. Must be between 2 and 42.", languageTagBytesNumber));
        } else {
            skipBits.skipBits(languageTagBytesNumber * 8);
        }
    }

    /**
     * Throws when reading an object left the parcel anywhere other than the end position from
     * readObjectHeader, before or past it.
     */
    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            int capacity = String.valueOf(end).length() + 26;
            String message = HashCombiner.prefixInt(end, "Overread allowed size end=", new StringBuilder(capacity));
            throw new ParcelParseException(message, parcel);
        }
    }

    /**
     * Returns null for a declared size of 0, otherwise the binder read from the field.
     */
    public static IBinder readBinderField(Parcel parcel, int position) {
        int size = readHeaderSize(parcel, position);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder binder = parcel.readStrongBinder();
        parcel.setDataPosition(start + size);
        return binder;
    }

    /**
     * Appends a PolicyElement holding mergePolicy after the existing modifiers.
     */
    public static final ModifierChain applyModifier(ModifierChain modifier, MergePolicy mergePolicy) {
        return modifier.then(new PolicyElement(mergePolicy));
    }
    /**
     * The header must declare exactly 4 bytes before the int is read.
     */
    public static int readIntField(Parcel parcel, int position) {
        validateHeaderSize(parcel, position, 4);
        return parcel.readInt();
    }
    /**
     * A button colour from ThemeUtil takes priority. Otherwise the stored hex is used, defaulting
     * to "#0078d7", and if Color.parseColor rejects it the same colour is returned as an int.
     */
    public static int getActionCenterColor(Context context) {
        Integer userTheme = ThemeUtil.getButtonColor(context);
        if (userTheme != null) {
            return userTheme;
        }
        try {
            SharedPreferences prefs = getPrefs(context);
            String colorHex = (prefs != null) ? prefs.getString("action_center_button_color", "#0078d7") : "#0078d7";
            return Color.parseColor(colorHex);
        } catch (Exception exception) {
            return 0xFF0078D7; // fallback to blue accent
        }
    }
    /**
     * The header must declare exactly 8 bytes before the long is read.
     */
    public static long readLongField(Parcel parcel, int position) {
        validateHeaderSize(parcel, position, 8);
        return parcel.readLong();
    }
    /**
     * An unset PIN reads as "".
     */
    public static String getHideAppPin(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString("hideAppPin", "");
    }
    /**
     * When the top 16 bits of the header are all ones, the size is the next int in the parcel.
     * Otherwise the size is those top 16 bits. Example: header 0x00080002 gives 8, and header
     * 0xFFFF0002 reads the following int.
     */
    public static int readHeaderSize(Parcel parcel, int header) {
        return (header & -65536) != -65536 ? (char) (header >> 16) : parcel.readInt();
    }
    /**
     * Sets the key's set field only while it is still null. The loop retries only when the swap
     * fails and the field still reads null, and it returns as soon as another thread has stored a
     * set, so the first stored set wins.
     */
    public void initializeSet(SemanticsKey semanticsKey, Set set) {
        AtomicReferenceFieldUpdater updater = AtomicFieldUpdaters.setUpdater;
        while (!updater.compareAndSet(semanticsKey, null, set)) {
            if (updater.get(semanticsKey) != null) {
                return;
            }
        }
    }

    static {

        // Entries 0 to 13 are indexed by the frame-rate field in parseAc3SyncInfo; entry 13 is
        // also the only one used at 44100.
        int[] sizes = new int[14];
        sizes[0] = 2002;
        sizes[1] = 2000;
        sizes[2] = 1920;
        sizes[3] = 1601;
        sizes[4] = 1600;
        sizes[5] = 1001;
        sizes[6] = 1000;
        sizes[7] = 960;
        sizes[8] = 800;
        sizes[9] = 800;
        sizes[10] = 480;
        sizes[11] = 400;
        sizes[12] = 400;
        sizes[13] = 2048;
        frameSizeTable = sizes;
    }

    /**
     * Decrements the key's counter atomically and returns the new value.
     */
    public int decrementCounter(SemanticsKey semanticsKey) {
        return AtomicFieldUpdaters.countUpdater.decrementAndGet(semanticsKey);
    }

    public abstract void dispatchEvent();

    /**
     * Default no-op; subclasses may override it to react to the error.
     */
    public void onPrepare(ErrorInfo error) {
    }

    public void onReset() {
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the throwable leaves as is. Callers write "throw
        // sneakyThrow(t)" so the compiler sees the path end, although this method never returns.
        throw (T) thrown;
    }
}
