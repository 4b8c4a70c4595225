package unnamed;

import android.view.Window;

/**
 * Sets the look of a window's system bars: light bars get dark icons so they stay readable. One
 * subclass per API range does it the way that range supports.
 */
public abstract class InsetsHelper {
    public final Window window;

    public InsetsHelper(Window window) {
        this.window = window;
    }

    /** True gives dark status bar icons for a light status bar, false light icons. */
    public abstract void setLightStatusBars(boolean light);

    /** True gives dark navigation bar icons for a light navigation bar, false light icons. */
    public abstract void setLightNavigationBars(boolean light);
}
