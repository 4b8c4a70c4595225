/*
 * Sets both system bar colours and the matching light-bar flags in a single call.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/** Colours the status and navigation bars of a window. */
public final class ThemeApplier {
    public void applyTheme(ThemeColor statusBarColor, ThemeColor navigationBarColor, Window window, View view, boolean statusBarDark, boolean navigationBarDark) {
        // A dark bar takes darkScrim and clears its light flag so its icons draw light; a light
        // bar takes lightScrim and sets the flag so its icons draw dark.
        window.setStatusBarColor(statusBarDark ? statusBarColor.darkScrim : statusBarColor.lightScrim);
        window.setNavigationBarColor(navigationBarDark ? navigationBarColor.darkScrim : navigationBarColor.lightScrim);
        // The current visibility flags are read back so every other bit is kept; only the two
        // light-bar bits change.
        int flags = view.getSystemUiVisibility();
        flags = statusBarDark ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        flags = navigationBarDark ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        view.setSystemUiVisibility(flags);
    }
}
