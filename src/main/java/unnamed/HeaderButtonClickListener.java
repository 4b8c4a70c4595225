package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/**
 * Buttons in the settings screen's header: kind 0 the menu button, which expands or collapses the
 * sidebar, kind 1 the back button.
 */
public final class HeaderButtonClickListener implements View.OnClickListener {
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public HeaderButtonClickListener(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.toggleSidebar();
        } else {
            activity.handleBackPressed();
        }
    }
}
