package unnamed;

import android.view.View;
import android.view.Window;

import java.util.function.Consumer;

/**
 * Listener for the system's cross-window blur switch (API 31+): while the desktop context menu's
 * window is attached, it gets the acrylic background when blur is on and the plain flyout
 * background when it is off.
 */
public final class BlurRequest implements Consumer<Boolean> {
    public final DesktopContextMenu2 menu;
    public final View decorView;
    public final Window window;

    public BlurRequest(DesktopContextMenu2 menu, View decorView, Window window) {
        this.menu = menu;
        this.decorView = decorView;
        this.window = window;
    }

    @Override
    public final void accept(Boolean enabled) {
        menu.applyAcrylicBackground(window, enabled != null && enabled);
        // The new background shows on the next frame.
        decorView.invalidate();
    }
}
