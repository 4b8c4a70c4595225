package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;

/** The large-text switch of the home screen's settings; update shows the stored value. */
public final class LargeIconSetting {
    public final MainActivity activity;
    public final View toggle;

    public LargeIconSetting(MainActivity activity, View toggle) {
        this.activity = activity;
        this.toggle = toggle;
    }

    /** Shows whether large text is on; with animate the switch moves, otherwise it jumps. */
    public void update(boolean animate) {
        boolean large = ThemeUtil.getPrefs(activity).getBoolean("large", false);
        if (toggle instanceof android.widget.Checkable) {
            if (!animate) {
                toggle.jumpDrawablesToCurrentState();
            }
            ((android.widget.Checkable) toggle).setChecked(large);
        }
    }
}
