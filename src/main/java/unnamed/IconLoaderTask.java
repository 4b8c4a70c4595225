/*
 * Applies a parsed list of theme entries to the launcher. Each entry's pkgName is matched against
 * the installed apps and then against a fixed chain of system, control, status, taskbar and
 * setting keys. Its iconName is then routed into the activity's icon map, the theme icon store,
 * page items, preferences or LauncherUtils setters. The constructor captures the activity and two
 * one-element arrays that run() writes into, and the task posted at the end receives this object,
 * so it sees those writes. run() works in a fixed order: two preliminary database operations, one
 * pass over the entries, a refresh of the activity's theme lists, the theme UI updater, and
 * finally a UI-thread post that happens only while the activity is alive.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.XMLParserObj;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies the parsed theme XML entries: maps theme icons, stores icon/label
 * entries and theme preferences, then posts the theme UI update to the UI
 * thread if the activity is still alive.
 */
public final class IconLoaderTask implements Runnable {

    /**
     * Supplies everything run() touches on the activity side: the app and entry lists,
     * themeIconMap, themePackage, the shared prefsEditor, the two result lists, and mainActivity,
     * which serves both as the preferences context and as the target of the liveness check.
     */
    public final MainActivity activity;
    /**
     * Passed unchanged to every LauncherUtils2 update call; run() itself never inspects it.
     */
    public final int  themeMode;
    /**
     * Only index 0 is used. run() writes the resolved taskbar background drawable id there, so the
     * array needs at least one element whenever a computer.taskbar.background entry is present;
     * otherwise it is never touched.
     */
    public final int[] taskbarDrawableIds;
    /**
     * Used only to turn the taskbar background name into a drawable id through getIdentifier.
     */
    public final Resources resources;
    /**
     * Index 0 is set to true when a computer.blur.enable entry has the value "true". run() never
     * writes false, so the caller's starting value survives every other case.
     */
    public final boolean[] blurEnabledFlag;
    public final int[] extraInts;

    /**
     * Stores the references as given, with no copies, so writes made to the arrays in run() land
     * in the caller's arrays.
     */
    public IconLoaderTask(MainActivity activity, int themeMode, int[] taskbarDrawableIds,
                   Resources resources, boolean[] blurEnabledFlag, int[] extraInts) {
        this.activity           = activity;
        this.themeMode          = themeMode;
        this.taskbarDrawableIds = taskbarDrawableIds;
        this.resources          = resources;
        this.blurEnabledFlag    = blurEnabledFlag;
        this.extraInts          = extraInts;
    }

    /**
     * Both lists are read by index with no locking here, so a size change in either list while
     * this runs would shift or skip items.
     */
    @Override
    public final void run() {
        MainActivity act      = activity;
        // Every element must be a SectionItem, and every non-section element must also be an
        // AppDetail, or the casts in the inner loop throw ClassCastException.
        ArrayList apps        = act.appList;
        // Every element must be an XMLParserObj; its pkgName is the key that picks a branch, and
        // its iconName is the value that gets stored.
        ArrayList source      = act.themeXmlList;

        // When the theme data DAO exists, the operation built with code 29 runs on its database
        // before the loop starts, ahead of every read and write of theme rows below.
        if (FileExplorerApp.getInstance().getThemeDataDao() != null) {
            FileExplorerApp.getInstance().getThemeDataDao().database
                    .performBlocking(false, true, new DbOpTask((byte) 29));
        }
        // Likewise, the operation built with code 26 runs on the icon DAO's database before the
        // first icon row can be inserted in the app scan.
        if (FileExplorerApp.getInstance().getThemeIconDao() != null) {
            FileExplorerApp.getInstance().getThemeIconDao().database
                    .performBlocking(false, true, new DbOpTask((byte) 26));
        }

        // For each entry the app scan comes first and the key chain second, so one entry can theme
        // an app and also match a system key if its pkgName holds both texts. The work is entries
        // times apps comparisons, plus one database lookup for every match.
        for (int i = 0; i < source.size(); i++) {
            for (int j = 0; j < apps.size(); j++) {
                // Short-circuit && skips section headers before the AppDetail casts run. The test
                // is a substring test: with pkg "com.example.mail" and activityInfoName
                // "com.example.mail.Inbox" the needle is
                // "com.example.mail/com.example.mail.Inbox", and any pkgName holding that text,
                // with anything before or after it, matches. The scan does not stop at the first
                // match, so one entry can theme several apps.
                if (!((SectionItem) apps.get(j)).isSection()
                        && ((XMLParserObj) source.get(i)).pkgName
                        .contains(((AppDetail) apps.get(j)).pkg + "/"
                                   + ((AppDetail) apps.get(j)).activityInfoName)) {

                    // Records the entry's icon name in themeIconMap under this app's package and
                    // activity name. This happens for every match, whether or not a stored row is
                    // added below.
                    MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName,
                            act.themeIconMap, ((AppDetail) apps.get(j)).pkg,
                            ((AppDetail) apps.get(j)).activityInfoName);

                    // Looks up stored icon rows using only this app's label, so two apps with the
                    // same label make the same lookup.
                    List iconLabels = (List) FileExplorerApp.getInstance().getThemeIconDao().database
                            .performBlocking(true, false,
                            new LabelQuery(((AppDetail) apps.get(j)).label, (byte) 27));

                    // A row is written only when the lookup returns an empty list. A non-empty
                    // result skips the insert but not the page update below.
                    if (iconLabels.isEmpty()) {
                        // DaoBatchAction is given an array, so the single new entry is wrapped in
                        // a one-element array.
                        ConfigEntry[] entries = new ConfigEntry[1];
                        ConfigEntry entry = new ConfigEntry();
                        // name holds the theme package, url the icon name, path the app label, and
                        // label the fixed type text "AppIcon"; any code reading these rows must
                        // use this same field mapping.
                        entry.name = act.themePackage;
                        entry.url = ((XMLParserObj) source.get(i)).iconName;
                        entry.path = ((AppDetail) apps.get(j)).label;
                        entry.label = "AppIcon";
                        entries[0] = entry;
                        // Any exception from the insert is caught and logged under the
                        // "MainActivity" tag. One failed write therefore neither stops the scan
                        // nor skips the page update for this app.
                        try {
                            ThemeAppIconsDao dao = FileExplorerApp.getInstance().getThemeIconDao();
                            dao.database.performBlocking(false, true,
                                    new DaoBatchAction(dao, entries, (byte) 7));
                        } catch (Exception ex) {
                            ErrorLog.log("MainActivity", ex);
                        }
                    }

                    // Runs for every matched app with the same values as the stored row plus
                    // themeMode, whether or not a row was inserted above.
                    LauncherUtils2.updateEntriesForPages(
                            act.themePackage,
                            ((XMLParserObj) source.get(i)).iconName,
                            ((AppDetail) apps.get(j)).label,
                            "AppIcon", themeMode);
                }
            }

            // The key chain uses else-if with contains(), so only the first key found in pkgName
            // takes effect, and an entry holding none of the keys does nothing here. The first
            // twelve keys also update page items. The control, status, taskbar and start menu keys
            // only fill themeIconMap. The remaining keys write preferences or pass the value to
            // LauncherUtils setters.
            if (((XMLParserObj) source.get(i)).pkgName.contains("computer.user")) {
                // System keys use the key itself as the map key with an empty activity name, in
                // place of the package and activity pair used for apps.
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName,
                        act.themeIconMap, "computer.user", "");
                // The visible name comes from string resources at run time, so it follows the
                // current locale. The last argument is the item type, which is "SystemIcon" for
                // most system keys.
                LauncherUtils2.updateItemsByType(themeMode, act.themePackage,
                        ((XMLParserObj) source.get(i)).iconName,
                        "computer.user", act.getString(R.string.user), "SystemIcon");

            } else if (((XMLParserObj) source.get(i)).pkgName.contains("computer.this.pc")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "computer.this.pc", "");
                LauncherUtils2.updateItemsByType(themeMode, act.themePackage,
                        ((XMLParserObj) source.get(i)).iconName,
                        "computer.this.pc", act.getString(R.string.this_pc), "SystemIcon");

            } else if (((XMLParserObj) source.get(i)).pkgName.contains("computer.recycle.bin")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "computer.recycle.bin", "");
                LauncherUtils2.updateItemsByType(themeMode, act.themePackage,
                        ((XMLParserObj) source.get(i)).iconName,
                        "computer.recycle.bin", act.getString(R.string.recycle_bin), "SystemIcon");

            } else if (((XMLParserObj) source.get(i)).pkgName.contains("computer.network")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "computer.network", "");
                LauncherUtils2.updateItemsByType(themeMode, act.themePackage,
                        ((XMLParserObj) source.get(i)).iconName,
                        "computer.network", act.getString(R.string.network), "SystemIcon");

            } else if (((XMLParserObj) source.get(i)).pkgName.contains("computer.theme")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "computer.theme", "");
                LauncherUtils2.updateItemsByType(themeMode, act.themePackage,
                        ((XMLParserObj) source.get(i)).iconName,
                        "computer.theme", act.getString(R.string.theme1), "SystemIcon");

            } else if (((XMLParserObj) source.get(i)).pkgName.contains("launcher_widget_setting")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_widget_setting", "");
                LauncherUtils2.updateItemsByType(themeMode, act.themePackage,
                        ((XMLParserObj) source.get(i)).iconName,
                        "launcher_widget_setting",
                        act.getString(R.string.launcher_settings), "SystemIcon");

            } else if (((XMLParserObj) source.get(i)).pkgName.contains("launcher_wallpaper")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_wallpaper", "");
                LauncherUtils2.updateItemsByType(themeMode, act.themePackage,
                        ((XMLParserObj) source.get(i)).iconName,
                        "launcher_wallpaper", act.getString(R.string.wallpapers), "SystemIcon");

            } else if (((XMLParserObj) source.get(i)).pkgName.contains("launcher_app_locked")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_app_locked", "");
                // The locked and hidden folder keys pass "LockedAppFolderIcon" and
                // "HiddenAppFolderIcon" as the type argument, where the other system keys pass
                // "SystemIcon".
                LauncherUtils2.updateItemsByType(themeMode, act.themePackage,
                        ((XMLParserObj) source.get(i)).iconName,
                        "launcher_app_locked", act.getString(R.string.locked_apps),
                        "LockedAppFolderIcon");

            } else if (((XMLParserObj) source.get(i)).pkgName.contains("launcher_app_hidden")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_app_hidden", "");
                LauncherUtils2.updateItemsByType(themeMode, act.themePackage,
                        ((XMLParserObj) source.get(i)).iconName,
                        "launcher_app_hidden", act.getString(R.string.hidden_apps),
                        "HiddenAppFolderIcon");

            } else if (((XMLParserObj) source.get(i)).pkgName.contains("launcher_flash")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_flash", "");
                LauncherUtils2.updateItemsByType(themeMode, act.themePackage,
                        ((XMLParserObj) source.get(i)).iconName,
                        "launcher_flash", act.getString(R.string.flashlight), "SystemIcon");

            } else if (((XMLParserObj) source.get(i)).pkgName.contains("launcher_booster")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_booster", "");
                LauncherUtils2.updateItemsByType(themeMode, act.themePackage,
                        ((XMLParserObj) source.get(i)).iconName,
                        "launcher_booster", act.getString(R.string.booster), "SystemIcon");

            } else if (((XMLParserObj) source.get(i)).pkgName.contains("launcher_daily_bonus")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_daily_bonus", "");
                LauncherUtils2.updateItemsByType(themeMode, act.themePackage,
                        ((XMLParserObj) source.get(i)).iconName,
                        "launcher_daily_bonus", act.getString(R.string.daily_bonus), "SystemIcon");

            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_back_panels")) {
                // From here through the status icon keys, a match only records the icon name in
                // themeIconMap under the key. Nothing is written to the database or to
                // preferences.
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_back_panels", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_control_airplane_mode")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_control_airplane_mode", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_auto_brightness")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_auto_brightness", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_auto_rotate")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_auto_rotate", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_bluetooth")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_bluetooth", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_bright")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_bright", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_data")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_data", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_hotspot")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_hotspot", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_location")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_location", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_n_ringtone")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_n_ringtone", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_torch")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_torch", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_vibrate")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_vibrate", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_wifi")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_wifi", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_n_back_panels")) {
                // The n_ keys are distinct texts rather than extensions of the plain keys:
                // "launcher_control_n_back_panels" does not contain
                // "launcher_control_back_panels". Each n_ key and its plain counterpart therefore
                // land in their own branches whatever their order.
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_n_back_panels", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_n_airplane_mode")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_n_airplane_mode", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_n_auto_brightness")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_n_auto_brightness", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_n_auto_rotate")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_n_auto_rotate", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_n_bluetooth")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_n_bluetooth", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_n_bright")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_n_bright", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_n_data")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_n_data", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_n_hotspot")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_n_hotspot", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_n_location")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_n_location", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_ringtone")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_ringtone", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_n_torch")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_n_torch", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_n_vibrate")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_n_vibrate", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_n_wifi")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_n_wifi", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("launcher_control_n_backgrounds")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "launcher_control_n_backgrounds", "");

            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.taskbar.file_explorer_white")) {
                // Taskbar icon keys are matched by their full names, and each only fills
                // themeIconMap.
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "computer.taskbar.file_explorer_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.taskbar.power_white")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "computer.taskbar.power_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.taskbar.remove_ads_white")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "computer.taskbar.remove_ads_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.taskbar.settings_bottom_white")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "computer.taskbar.settings_bottom_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.taskbar.user_pic_white")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "computer.taskbar.user_pic_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("wifi1_white")) {
                // These short status keys match anywhere in pkgName, so a pkgName that merely
                // holds "wifi1_white" inside a longer name also lands here.
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "wifi1_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("wifi2_white")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "wifi2_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("wifi3_white")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "wifi3_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("wifi_full_white")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "wifi_full_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("wifi_off_white")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "wifi_off_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("wifi_disc_white")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "wifi_disc_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("signal_0_white")) {
                // Each signal, battery and sound level has its own key and its own map entry, so
                // only the levels the theme actually lists are changed.
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "signal_0_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("signal_1_white")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "signal_1_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("signal_2_white")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "signal_2_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("signal_3_white")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "signal_3_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("signal_4_white")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "signal_4_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("signal_full_white")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "signal_full_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("normal_01_white")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "normal_01_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("normal_02_white")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "normal_02_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("normal_03_white")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "normal_03_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("normal_04_white")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "normal_04_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("charging_white")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "charging_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("full_white")) {
                // Order matters here: "wifi_full_white" and "signal_full_white" both contain
                // "full_white", and they are caught by the earlier branches. Moving this test
                // above them would send those entries here instead.
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "full_white", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("sound_white_01")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "sound_white_01", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("sound_white_02")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "sound_white_02", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("sound_white_03")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "sound_white_03", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("sound_white_04")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "sound_white_04", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("bluetooth_white")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "bluetooth_white", "");

            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.normal.startmenu")) {
                // The start menu, taskbar extra and notification keys below also only fill
                // themeIconMap.
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "computer.normal.startmenu", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.selected.startmenu")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "computer.selected.startmenu", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.taskbar.arrow")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "computer.taskbar.arrow", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.taskbar.people")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "computer.taskbar.people", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.taskbar.cortana")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "computer.taskbar.cortana", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.notification")) {
                // "computer.new.notification" does not contain "computer.notification", so the
                // order of these two branches does not change which one matches.
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "computer.notification", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.new.notification")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "computer.new.notification", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.recent.apps.icon")) {
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "computer.recent.apps.icon", "");
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.desktop.newfolder")) {
                // The new-folder key does three things: it fills themeIconMap, passes the theme
                // package and icon name to setThemeForItems, and stores the icon name as
                // "theme_folder_name".
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "computer.desktop.newfolder", "");
                LauncherUtils2.setThemeForItems(act.themePackage,
                        ((XMLParserObj) source.get(i)).iconName);
                // Takes a fresh editor from LauncherUtils.getPrefs instead of the activity's
                // shared prefsEditor. apply() updates the in-memory preferences at once and writes
                // to disk later.
                SharedPreferences.Editor editor = LauncherUtils.getPrefs(act.mainActivity).edit();
                editor.putString("theme_folder_name", ((XMLParserObj) source.get(i)).iconName);
                editor.apply();

            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.taskbar.height")) {
                // The shared prefsEditor is reused across branches, and apply() follows each put
                // so every edit is committed on its own. The height is stored as the raw text with
                // no numeric check.
                act.prefsEditor.putString("taskbar_height",
                        ((XMLParserObj) source.get(i)).iconName);
                act.prefsEditor.apply();

            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.taskbar.background")) {
                // getIdentifier returns 0 when the given package has no drawable of that name. An
                // unknown name therefore stores "0" and leaves 0 in taskbarDrawableIds[0]. With
                // several background entries, the last one wins.
                int drawableId = resources.getIdentifier(
                        ((XMLParserObj) source.get(i)).iconName,
                        "drawable",
                        LauncherUtils.getStoredPackageName(act.mainActivity));
                taskbarDrawableIds[0] = drawableId;
                // The id is stored as a decimal string, for example 12345 becomes "12345", so
                // readers must parse it back into an int.
                act.prefsEditor.putString("taskbar_drawable_id",
                        String.valueOf(taskbarDrawableIds[0]));
                act.prefsEditor.apply();
                // The map entry keeps the drawable name, not the resolved id, under the background
                // key.
                MainActivity.applyThemeIcon(((XMLParserObj) source.get(i)).iconName, act.themeIconMap,
                        "computer.taskbar.background", "");

            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.taskbar.color")) {
                // The taskbar and start menu colors are stored as raw text; unlike the desktop app
                // color below, nothing here checks that they parse.
                act.prefsEditor.putString("taskbar_color",
                        ((XMLParserObj) source.get(i)).iconName);
                act.prefsEditor.apply();
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.menu.color")) {
                act.prefsEditor.putString("startmenu_color",
                        ((XMLParserObj) source.get(i)).iconName);
                act.prefsEditor.apply();
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.desktop.apps.color")) {
                MainActivity mainActivity = act.mainActivity;
                // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB". For example,
                // "#FF0000" gives 0xFFFF0000, which is -65536 as an int. Any other string throws
                // IllegalArgumentException. That entry is logged and skipped, and run() goes on to
                // fill the theme lists and post the UI update.
                try {
                    int parsedColor = Color.parseColor(((XMLParserObj) source.get(i)).iconName);
                    SharedPreferences.Editor editor = LauncherUtils.getPrefs(mainActivity).edit();
                    // Stored as an int, unlike the taskbar and start menu colors, which stay
                    // strings.
                    editor.putInt("desktop_app_color_1", parsedColor);
                    editor.apply();
                } catch (IllegalArgumentException ex) {
                    ErrorLog.log("MainActivity", ex);
                }
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.time.color")) {
                // The remaining keys hand the raw value to LauncherUtils setters with mainActivity
                // as the context, so any parsing or checking happens in those setters.
                LauncherUtils.setTimeColor(act.mainActivity,
                        ((XMLParserObj) source.get(i)).iconName);
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.menu.apps.color")) {
                LauncherUtils.setStartMenuTextColor(act.mainActivity,
                        ((XMLParserObj) source.get(i)).iconName);
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.action.center.button.color")) {
                LauncherUtils.setActionCenterButtonColor(act.mainActivity,
                        ((XMLParserObj) source.get(i)).iconName);
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.blur.radius")) {
                LauncherUtils.setBlurRadius(act.mainActivity,
                        ((XMLParserObj) source.get(i)).iconName);
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.blur.downsample")) {
                LauncherUtils.setDownSample(act.mainActivity,
                        ((XMLParserObj) source.get(i)).iconName);
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.scale.fit")) {
                LauncherUtils.setScaleType(act.mainActivity,
                        ((XMLParserObj) source.get(i)).iconName);
            } else if (((XMLParserObj) source.get(i)).pkgName
                    .contains("computer.blur.enable")) {
                // The check is exact and case-sensitive: "true" sets the flag, while "True", "1"
                // or "false" leave it as it was.
                if (((XMLParserObj) source.get(i)).iconName.equals("true")) {
                    blurEnabledFlag[0] = true;
                }
            }
        }

        // Runs after the loop, so any rows inserted during it are included. addAll appends and
        // nothing here clears the lists first, so rows the lists already held stay in them.
        act.themeDataList.addAll(FileExplorerApp.getInstance().getThemeDataDao().getAll());
        // The operation's result is cast to List, so it must return a List or this line throws
        // ClassCastException.
        act.themeIconList.addAll((List) FileExplorerApp.getInstance().getThemeIconDao().database
                .performBlocking(true, false, new DbOpTask((byte) 27)));

        // Called before the liveness check below, so the updater runs even when the final UI post
        // is skipped. It receives mainActivity and a callback that holds the activity.
        ThemeUiUpdater.update(act.mainActivity, new ThemeUpdateCallback(act, (byte) 20));

        // Checked once, when posting: a null, finishing or destroyed activity skips the post and
        // logs a warning instead. The posted task receives this object, including the arrays
        // written above.
        if (act.mainActivity != null && !act.mainActivity.isFinishing() && !act.mainActivity.isDestroyed()) {
            act.runOnUiThread(new LauncherActionTask(this, (byte) 14));
        } else {
            Log.w("MainActivity",
                    "Activity finishing/destroyed, skipping theme UI update");
        }
    }
}
