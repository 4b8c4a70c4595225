/*
 * Sets light or dark status and navigation bar icons through the window's insets controller; each
 * call changes only its own appearance flag.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

/** System bar appearance on API 35 and up, through the window's insets controller alone. */
public class ApiR35InsetsHelper extends InsetsHelper {

    public ApiR35InsetsHelper(Window window) {
        super(window);
    }

    @Override
    public void setLightStatusBars(boolean light) {
        int flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        // The second argument is the mask, so only this flag is set or cleared and other
        // appearance bits stay as they were.
        window.getInsetsController().setSystemBarsAppearance(light ? flag : 0, flag);
    }

    @Override
    public void setLightNavigationBars(boolean light) {
        int flag = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        window.getInsetsController().setSystemBarsAppearance(light ? flag : 0, flag);
    }
}
