/*
 * Turns the checked state of a dialog's thirteen toggle buttons into desktop changes when a dialog
 * button is pressed. For each item, the toggle is compared with the matching "shown" flag in a
 * DesktopIconsDialogState, so only items whose toggle differs from what the state records are
 * acted on. Removals go to MainActivity.removeDesktopItem by a fixed key string first, then
 * additions go through MainActivity.addDesktopItem, except the recycle bin, which is handed to a
 * ShortcutCheckTask. When the state's selectedIndex is negative, nothing changes and a toast is
 * shown instead.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

public final class DesktopIconsDialogListener implements DialogInterface.OnClickListener {
    /**
     * Source of the context, selectedIndex, the per-item shown flags, the shared column and the
     * per-item rows read in onClick; this listener only reads it.
     */
    public final DesktopIconsDialogState settings;

    /**
     * One toggle per desktop item. Each checked state is the wanted visibility and is compared in
     * onClick against the matching flag in settings.
     */
    public final ToggleButton userToggle;
    public final ToggleButton thisPcToggle;
    public final ToggleButton recycleBinToggle;
    public final ToggleButton themeToggle;
    public final ToggleButton widgetSettingToggle;
    public final ToggleButton wallpaperToggle;
    public final ToggleButton widgetsToggle;
    public final ToggleButton lockedAppsToggle;
    public final ToggleButton hiddenAppsToggle;
    public final ToggleButton flashToggle;
    public final ToggleButton boosterToggle;
    public final ToggleButton spinWheelToggle;
    public final ToggleButton dailyCheckinToggle;

    /**
     * Only references are stored, so the toggles' checked state when the button is clicked, not at
     * construction, decides what changes.
     */
    public DesktopIconsDialogListener(
            DesktopIconsDialogState settings,
            ToggleButton userToggle,
            ToggleButton thisPcToggle,
            ToggleButton recycleBinToggle,
            ToggleButton themeToggle,
            ToggleButton widgetSettingToggle,
            ToggleButton wallpaperToggle,
            ToggleButton widgetsToggle,
            ToggleButton lockedAppsToggle,
            ToggleButton hiddenAppsToggle,
            ToggleButton flashToggle,
            ToggleButton boosterToggle,
            ToggleButton spinWheelToggle,
            ToggleButton dailyCheckinToggle
    ) {
        this.settings = settings;
        this.userToggle = userToggle;
        this.thisPcToggle = thisPcToggle;
        this.recycleBinToggle = recycleBinToggle;
        this.themeToggle = themeToggle;
        this.widgetSettingToggle = widgetSettingToggle;
        this.wallpaperToggle = wallpaperToggle;
        this.widgetsToggle = widgetsToggle;
        this.lockedAppsToggle = lockedAppsToggle;
        this.hiddenAppsToggle = hiddenAppsToggle;
        this.flashToggle = flashToggle;
        this.boosterToggle = boosterToggle;
        this.spinWheelToggle = spinWheelToggle;
        this.dailyCheckinToggle = dailyCheckinToggle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The context must be a MainActivity, because every add, remove and task call casts it;
        // any other Context type would throw ClassCastException at the first change made.
        DesktopIconsDialogState state = this.settings;
        Context context = state.context;
        // A negative selectedIndex skips all comparisons and goes to the toast in the else branch.
        // The desktop is left untouched, and this method does not dismiss the dialog in that case.
        if (state.selectedIndex >= 0) {
            CompoundButton toggleUser = this.userToggle;
            // The else-if makes add and remove exclusive for each item. Checked but not shown sets
            // addUser, unchecked but shown sets removeUser, and matching states leave both at 0.
            // Example: userShown true with the toggle unchecked gives removeUser = 1, which later
            // removes "computer.user".
            int removeUser = 0, addUser = 0;
            if (toggleUser.isChecked() && !state.userShown) {
                addUser = 1;
            } else if (!toggleUser.isChecked() && state.userShown) {
                removeUser = 1;
            }

            // The same rule is repeated for each remaining item, each against its own shown flag
            // in state.
            CompoundButton toggleThisPc = this.thisPcToggle;
            int removeThisPc = 0, addThisPc = 0;
            if (toggleThisPc.isChecked() && !state.thisPcShown) {
                addThisPc = 1;
            } else if (!toggleThisPc.isChecked() && state.thisPcShown) {
                removeThisPc = 1;
            }

            CompoundButton toggleRecycle = this.recycleBinToggle;
            int removeRecycle = 0, addRecycle = 0;
            if (toggleRecycle.isChecked() && !state.recycleBinShown) {
                addRecycle = 1;
            } else if (!toggleRecycle.isChecked() && state.recycleBinShown) {
                removeRecycle = 1;
            }

            CompoundButton toggleTheme = this.themeToggle;
            int removeTheme = 0, addTheme = 0;
            if (toggleTheme.isChecked() && !state.themeShown) {
                addTheme = 1;
            } else if (!toggleTheme.isChecked() && state.themeShown) {
                removeTheme = 1;
            }

            CompoundButton toggleWidgetSetting = this.widgetSettingToggle;
            int removeWidgetSetting = 0, addWidgetSetting = 0;
            if (toggleWidgetSetting.isChecked() && !state.widgetSettingShown) {
                addWidgetSetting = 1;
            } else if (!toggleWidgetSetting.isChecked() && state.widgetSettingShown) {
                removeWidgetSetting = 1;
            }

            CompoundButton toggleWallpaper = this.wallpaperToggle;
            int removeWallpaper = 0, addWallpaper = 0;
            if (toggleWallpaper.isChecked() && !state.wallpaperShown) {
                addWallpaper = 1;
            } else if (!toggleWallpaper.isChecked() && state.wallpaperShown) {
                removeWallpaper = 1;
            }

            CompoundButton toggleWidgets = this.widgetsToggle;
            int removeWidgets = 0, addWidgets = 0;
            if (toggleWidgets.isChecked() && !state.widgetsShown) {
                addWidgets = 1;
            } else if (!toggleWidgets.isChecked() && state.widgetsShown) {
                removeWidgets = 1;
            }

            CompoundButton toggleLockedApps = this.lockedAppsToggle;
            int removeLockedApps = 0, addLockedApps = 0;
            if (toggleLockedApps.isChecked() && !state.lockedAppsShown) {
                addLockedApps = 1;
            } else if (!toggleLockedApps.isChecked() && state.lockedAppsShown) {
                removeLockedApps = 1;
            }

            CompoundButton toggleHiddenApps = this.hiddenAppsToggle;
            int removeHiddenApps = 0, addHiddenApps = 0;
            if (toggleHiddenApps.isChecked() && !state.hiddenAppsShown) {
                addHiddenApps = 1;
            } else if (!toggleHiddenApps.isChecked() && state.hiddenAppsShown) {
                removeHiddenApps = 1;
            }

            CompoundButton toggleFlash = this.flashToggle;
            int removeFlash = 0, addFlash = 0;
            if (toggleFlash.isChecked() && !state.flashShown) {
                addFlash = 1;
            } else if (!toggleFlash.isChecked() && state.flashShown) {
                removeFlash = 1;
            }

            CompoundButton toggleBooster = this.boosterToggle;
            int removeBooster = 0, addBooster = 0;
            if (toggleBooster.isChecked() && !state.boosterShown) {
                addBooster = 1;
            } else if (!toggleBooster.isChecked() && state.boosterShown) {
                removeBooster = 1;
            }

            CompoundButton toggleSpinWheel = this.spinWheelToggle;
            int removeSpinWheel = 0, addSpinWheel = 0;
            if (toggleSpinWheel.isChecked() && !state.spinWheelShown) {
                addSpinWheel = 1;
            } else if (!toggleSpinWheel.isChecked() && state.spinWheelShown) {
                removeSpinWheel = 1;
            }

            CompoundButton toggleDailyCheckin = this.dailyCheckinToggle;
            int removeDailyCheckin = 0, addDailyCheckin = 0;
            if (toggleDailyCheckin.isChecked() && !state.dailyCheckinShown) {
                addDailyCheckin = 1;
            } else if (!toggleDailyCheckin.isChecked() && state.dailyCheckinShown) {
                removeDailyCheckin = 1;
            }

            // Every removal runs before any addition. Each passes the key string that the matching
            // add uses as its fourth ViewItem argument, so the keys in both halves must stay in
            // step for a later toggle to find the item.
            if (removeUser != 0) ((MainActivity) context).removeDesktopItem("computer.user");
            if (removeThisPc != 0) ((MainActivity) context).removeDesktopItem("computer.this.pc");
            if (removeRecycle != 0) ((MainActivity) context).removeDesktopItem("computer.recycle.bin");
            if (removeTheme != 0) ((MainActivity) context).removeDesktopItem("computer.theme");
            if (removeWidgetSetting != 0) ((MainActivity) context).removeDesktopItem("launcher_widget_setting");
            if (removeWallpaper != 0) ((MainActivity) context).removeDesktopItem("launcher_wallpaper");
            if (removeWidgets != 0) ((MainActivity) context).removeDesktopItem("launcher_widgets");
            if (removeLockedApps != 0) ((MainActivity) context).removeDesktopItem("launcher_app_locked");
            if (removeHiddenApps != 0) ((MainActivity) context).removeDesktopItem("launcher_app_hidden");
            if (removeFlash != 0) ((MainActivity) context).removeDesktopItem("launcher_flash");
            if (removeBooster != 0) ((MainActivity) context).removeDesktopItem("launcher_booster");
            if (removeSpinWheel != 0) ((MainActivity) context).removeDesktopItem("launcher_spin_wheel");
            if (removeDailyCheckin != 0) ((MainActivity) context).removeDesktopItem("launcher_daily_checkin");

            // Each addition places its item on the ViewPager page that is current when the button
            // is clicked.
            if (addUser != 0) {
                // This check chooses the ViewItem constructor. With a non-null stored package
                // name, the longer form also passes true, false, state.column and this item's own
                // row from state. Otherwise the short form passes only label, type, icon name, key
                // and page. The same choice is made for every item except widgets and the recycle
                // bin.
                if (LauncherUtils.getStoredPackageName(context) != null) {
                    ((MainActivity) context).addDesktopItem(new ViewItem(
                            context.getString(R.string.user), "SystemIcon", "user", "computer.user", true, false, state.column, state.userRow,
                            ((MainActivity) context).viewPager.getCurrentItem()
                    ), null);
                } else {
                    ((MainActivity) context).addDesktopItem(new ViewItem(
                            context.getString(R.string.user), "SystemIcon", "user", "computer.user",
                            ((MainActivity) context).viewPager.getCurrentItem()
                    ), null);
                }
            }

            // Same pattern as the user item, using state.thisPcRow for the row.
            if (addThisPc != 0) {
                if (LauncherUtils.getStoredPackageName(context) != null) {
                    ((MainActivity) context).addDesktopItem(new ViewItem(
                            context.getString(R.string.this_pc), "SystemIcon", "this_pc", "computer.this.pc", true, false, state.column, state.thisPcRow,
                            ((MainActivity) context).viewPager.getCurrentItem()
                    ), null);
                } else {
                    ((MainActivity) context).addDesktopItem(new ViewItem(
                            context.getString(R.string.this_pc), "SystemIcon", "this_pc", "computer.this.pc",
                            ((MainActivity) context).viewPager.getCurrentItem()
                    ), null);
                }
            }

            // The recycle bin is not added directly. A ShortcutCheckTask is run through
            // executeTask with an ActivityCallback that carries this listener, so it can reach
            // settings and the toggles. The flag is 0 when a stored package name exists and 1 when
            // it does not.
            if (addRecycle != 0) {
                if (LauncherUtils.getStoredPackageName(context) != null) {
                    ((MainActivity) context).executeTask(new ShortcutCheckTask(((MainActivity) context), new ActivityCallback(this, (byte) 0), (byte) 0));
                } else {
                    ((MainActivity) context).executeTask(new ShortcutCheckTask(((MainActivity) context), new ActivityCallback(this, (byte) 1), (byte) 0));
                }
            }

            // Unlike the other items, the label here is the literal "Theme" and not a string
            // resource, so it does not follow the device language.
            if (addTheme != 0) {
                if (LauncherUtils.getStoredPackageName(context) != null) {
                    MainActivity mainActivity = (MainActivity) context;
                    mainActivity.addDesktopItem(new ViewItem(
                            "Theme", "SystemIcon", "themes_desktop_icon", "computer.theme", true, false, state.column, state.themeRow,
                            mainActivity.viewPager.getCurrentItem()
                    ), null);
                } else {
                    MainActivity mainActivity = (MainActivity) context;
                    mainActivity.addDesktopItem(new ViewItem(
                            "Theme", "SystemIcon", "themes_desktop_icon", "computer.theme",
                            mainActivity.viewPager.getCurrentItem()
                    ), null);
                }
            }

            // Widget setting and wallpaper follow the same two-constructor choice, each with its
            // own row field from state.
            if (addWidgetSetting != 0) {
                if (LauncherUtils.getStoredPackageName(context) != null) {
                    ((MainActivity) context).addDesktopItem(new ViewItem(
                            context.getString(R.string.launcher_settings), "SystemIcon", "widget_setting", "launcher_widget_setting", true, false, state.column, state.widgetSettingRow,
                            ((MainActivity) context).viewPager.getCurrentItem()
                    ), null);
                } else {
                    ((MainActivity) context).addDesktopItem(new ViewItem(
                            context.getString(R.string.launcher_settings), "SystemIcon", "widget_setting", "launcher_widget_setting",
                            ((MainActivity) context).viewPager.getCurrentItem()
                    ), null);
                }
            }

            if (addWallpaper != 0) {
                if (LauncherUtils.getStoredPackageName(context) != null) {
                    ((MainActivity) context).addDesktopItem(new ViewItem(
                            context.getString(R.string.wallpapers), "SystemIcon", "widget_wallpaper", "launcher_wallpaper", true, false, state.column, state.wallpaperRow,
                            ((MainActivity) context).viewPager.getCurrentItem()
                    ), null);
                } else {
                    ((MainActivity) context).addDesktopItem(new ViewItem(
                            context.getString(R.string.wallpapers), "SystemIcon", "widget_wallpaper", "launcher_wallpaper",
                            ((MainActivity) context).viewPager.getCurrentItem()
                    ), null);
                }
            }

            // Widgets always use the short constructor whatever getStoredPackageName returns, so
            // they never receive state.column or a row.
            if (addWidgets != 0) {
                ((MainActivity) context).addDesktopItem(new ViewItem(
                        context.getString(R.string.widgets), "SystemIcon", "widgets_desktop_icon", "launcher_widgets",
                        ((MainActivity) context).viewPager.getCurrentItem()
                ), null);
            }

            // Locked and hidden apps pass their own type strings, "LockedAppFolderIcon" and
            // "HiddenAppFolderIcon", instead of "SystemIcon".
            if (addLockedApps != 0) {
                if (LauncherUtils.getStoredPackageName(context) != null) {
                    ((MainActivity) context).addDesktopItem(new ViewItem(
                            context.getString(R.string.locked_apps), "LockedAppFolderIcon", "locked_app_folder", "launcher_app_locked", true, false, state.column, state.lockedAppsRow,
                            ((MainActivity) context).viewPager.getCurrentItem()
                    ), null);
                } else {
                    ((MainActivity) context).addDesktopItem(new ViewItem(
                            context.getString(R.string.locked_apps), "LockedAppFolderIcon", "locked_app_folder", "launcher_app_locked",
                            ((MainActivity) context).viewPager.getCurrentItem()
                    ), null);
                }
            }

            if (addHiddenApps != 0) {
                if (LauncherUtils.getStoredPackageName(context) != null) {
                    ((MainActivity) context).addDesktopItem(new ViewItem(
                            context.getString(R.string.hidden_apps), "HiddenAppFolderIcon", "hidden_apps_folder", "launcher_app_hidden", true, false, state.column, state.hiddenAppsRow,
                            ((MainActivity) context).viewPager.getCurrentItem()
                    ), null);
                } else {
                    ((MainActivity) context).addDesktopItem(new ViewItem(
                            context.getString(R.string.hidden_apps), "HiddenAppFolderIcon", "hidden_apps_folder", "launcher_app_hidden",
                            ((MainActivity) context).viewPager.getCurrentItem()
                    ), null);
                }
            }

            // Flash, booster, spin wheel and daily check-in repeat the two-constructor choice with
            // their own labels, icon names, keys and rows.
            if (addFlash != 0) {
                if (LauncherUtils.getStoredPackageName(context) != null) {
                    ((MainActivity) context).addDesktopItem(new ViewItem(
                            context.getString(R.string.flashlight), "SystemIcon", "widget_flash", "launcher_flash", true, false, state.column, state.flashRow,
                            ((MainActivity) context).viewPager.getCurrentItem()
                    ), null);
                } else {
                    ((MainActivity) context).addDesktopItem(new ViewItem(
                            context.getString(R.string.flashlight), "SystemIcon", "widget_flash", "launcher_flash",
                            ((MainActivity) context).viewPager.getCurrentItem()
                    ), null);
                }
            }

            if (addBooster != 0) {
                if (LauncherUtils.getStoredPackageName(context) != null) {
                    ((MainActivity) context).addDesktopItem(new ViewItem(
                            context.getString(R.string.booster), "SystemIcon", "widget_booster", "launcher_booster", true, false, state.column, state.boosterRow,
                            ((MainActivity) context).viewPager.getCurrentItem()
                    ), null);
                } else {
                    ((MainActivity) context).addDesktopItem(new ViewItem(
                            context.getString(R.string.booster), "SystemIcon", "widget_booster", "launcher_booster",
                            ((MainActivity) context).viewPager.getCurrentItem()
                    ), null);
                }
            }

            if (addSpinWheel != 0) {
                if (LauncherUtils.getStoredPackageName(context) != null) {
                    ((MainActivity) context).addDesktopItem(new ViewItem(
                            context.getString(R.string.spin_wheel), "SystemIcon", "ic_spin_wheel", "launcher_spin_wheel", true, false, state.column, state.spinWheelRow,
                            ((MainActivity) context).viewPager.getCurrentItem()
                    ), null);
                } else {
                    ((MainActivity) context).addDesktopItem(new ViewItem(
                            context.getString(R.string.spin_wheel), "SystemIcon", "ic_spin_wheel", "launcher_spin_wheel",
                            ((MainActivity) context).viewPager.getCurrentItem()
                    ), null);
                }
            }

            if (addDailyCheckin != 0) {
                if (LauncherUtils.getStoredPackageName(context) != null) {
                    ((MainActivity) context).addDesktopItem(new ViewItem(
                            context.getString(R.string.daily_checkin), "SystemIcon", "ic_daily_checkin", "launcher_daily_checkin", true, false, state.column, state.dailyCheckinRow,
                            ((MainActivity) context).viewPager.getCurrentItem()
                    ), null);
                } else {
                    ((MainActivity) context).addDesktopItem(new ViewItem(
                            context.getString(R.string.daily_checkin), "SystemIcon", "ic_daily_checkin", "launcher_daily_checkin",
                            ((MainActivity) context).viewPager.getCurrentItem()
                    ), null);
                }
            }

            // The dialog is dismissed only after all changes have been issued. Any exception from
            // dismissal is logged under the "DesktopIconsDialog" tag and not rethrown, so changes
            // already made stay in place.
            try {
                LauncherUtil.dismissDialogSafely(dialog);
            } catch (Exception error) {
                ErrorLog.logException("DesktopIconsDialog", error);
            }

        } else {
            // Reached only when selectedIndex is negative. The text comes from the shortcut_limit
            // resource, and 1 is passed as the duration argument.
            ToastUtils.makeText(context, context.getString(R.string.shortcut_limit), 1).show();
        }
    }
}
