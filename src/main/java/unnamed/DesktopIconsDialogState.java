package unnamed;

import android.content.Context;

/**
 * State of the "desktop icons" dialog, where the user picks which system icons stand on the
 * desktop. For each icon it holds whether the icon is on the desktop now (the *Shown flags, which
 * also preset the dialog's toggles) and the row where a newly added icon goes; column is the
 * column for all of them. Positions are pixels; -1 means no position, so the icon is placed
 * automatically. A negative selectedIndex blocks changes.
 * <p>
 * The dialog's toggles, in order: user, this PC, recycle bin, theme, launcher settings,
 * wallpapers, widgets, locked apps, hidden apps, flashlight, booster, spin wheel, daily check-in.
 */
public final class DesktopIconsDialogState {

    public final Context context;
    public int selectedIndex;
    /**
     * Package of the applied theme, or null without one.
     */
    public String storedPackageName;

    public boolean userShown;
    public boolean thisPcShown;
    public boolean recycleBinShown;
    public boolean themeShown;
    public boolean widgetSettingShown;
    public boolean wallpaperShown;
    public boolean widgetsShown;
    public boolean lockedAppsShown;
    public boolean hiddenAppsShown;
    public boolean flashShown;
    public boolean boosterShown;
    public boolean spinWheelShown;
    public boolean dailyCheckinShown;
    /**
     * The toggles' states by position (as isShown), preset from the *Shown flags and then set by
     * the user's taps; the toggles are synced from these.
     */
    public final boolean[] checked = new boolean[13];

    public int column = -1;
    public int userRow = -1;
    public int thisPcRow = -1;
    public int themeRow = -1;
    public int widgetSettingRow = -1;
    public int wallpaperRow = -1;
    public int lockedAppsRow = -1;
    public int hiddenAppsRow = -1;
    public int flashRow = -1;
    public int boosterRow = -1;
    public int spinWheelRow = -1;
    public int dailyCheckinRow = -1;

    public DesktopIconsDialogState(Context context) {
        this.context = context;
    }

    /**
     * Whether the icon at a toggle position is on the desktop.
     */
    public boolean isShown(int index) {
        switch (index) {
            case 0: return userShown;
            case 1: return thisPcShown;
            case 2: return recycleBinShown;
            case 3: return themeShown;
            case 4: return widgetSettingShown;
            case 5: return wallpaperShown;
            case 6: return widgetsShown;
            case 7: return lockedAppsShown;
            case 8: return hiddenAppsShown;
            case 9: return flashShown;
            case 10: return boosterShown;
            case 11: return spinWheelShown;
            case 12: return dailyCheckinShown;
            default: return false;
        }
    }
}
