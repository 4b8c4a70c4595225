package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * System bar appearance below API 30, through the decor view's light-bar flags. Light status bars
 * need API 23 and light navigation bars API 26; on older versions the call does nothing.
 */
public final class LegacyInsetsHelper extends InsetsHelper {

    public LegacyInsetsHelper(Window window) {
        super(window);
    }

    @Override
    public final void setLightStatusBars(boolean light) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        if (light) {
            // A translucent status bar ignores the light flag, so it is drawn by the window.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setDecorFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    @Override
    public final void setLightNavigationBars(boolean light) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        setDecorFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }

    private void setDecorFlag(int flag, boolean set) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(set ? flags | flag : flags & ~flag);
    }
}
