package unnamed;

import android.view.View;
import android.widget.ToggleButton;

/**
 * Click on a toggle of the desktop icons dialog: stores the toggle's new state in the dialog's
 * state under the icon that kind names. The OK button applies the states.
 */
public final class DesktopIconToggleListener implements View.OnClickListener {
    public final DesktopIconsDialogState state;
    public final ToggleButton toggle;
    public final byte kind;

    public DesktopIconToggleListener(DesktopIconsDialogState state, ToggleButton toggle, byte kind) {
        this.state = state;
        this.toggle = toggle;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        boolean checked = toggle.isChecked();
        switch (kind) {
            case 0:
                state.hiddenAppsShown = checked;
                break;
            case 1:
                state.flashShown = checked;
                break;
            case 2:
                state.boosterShown = checked;
                break;
            case 3:
                state.spinWheelShown = checked;
                break;
            case 4:
                state.dailyCheckinShown = checked;
                break;
            case 5:
                state.thisPcShown = checked;
                break;
            case 6:
                state.userShown = checked;
                break;
            case 7:
                state.recycleBinShown = checked;
                break;
            case 8:
                state.themeShown = checked;
                break;
            case 9:
                state.widgetSettingShown = checked;
                break;
            case 10:
                state.wallpaperShown = checked;
                break;
            case 11:
                state.widgetsShown = checked;
                break;
            case 12:
                state.lockedAppsShown = checked;
                break;
            default:
                break;
        }
    }
}
