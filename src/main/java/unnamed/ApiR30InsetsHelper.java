package unnamed;

import android.view.View;
import android.view.Window;

/**
 * System bar appearance on API 30 to 34. Besides the insets controller the old light-bar flag on
 * the decor view is kept in step, since on these versions a flag left set there overrides the
 * controller.
 */
public final class ApiR30InsetsHelper extends ApiR35InsetsHelper {

    public ApiR30InsetsHelper(Window window) {
        super(window);
    }

    @Override
    public final void setLightStatusBars(boolean light) {
        setDecorFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
        super.setLightStatusBars(light);
    }

    @Override
    public final void setLightNavigationBars(boolean light) {
        setDecorFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
        super.setLightNavigationBars(light);
    }

    private void setDecorFlag(int flag, boolean set) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(set ? flags | flag : flags & ~flag);
    }
}
