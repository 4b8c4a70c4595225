package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Registers the menu window's BlurRequest with the window manager while the window's decor view
 * is attached (cross-window blur listeners exist from API 31), and removes it on detach.
 */
public final class BlurAttachListener implements View.OnAttachStateChangeListener {
    public final DesktopContextMenu2 menu;
    public final Window window;
    public final BlurRequest blurRequest;

    public BlurAttachListener(DesktopContextMenu2 menu, Window window, BlurRequest blurRequest) {
        this.menu = menu;
        this.window = window;
        this.blurRequest = blurRequest;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        if (Build.VERSION.SDK_INT < 31) {
            return;
        }
        WindowManager windowManager = window.getWindowManager();
        if (windowManager != null) {
            // The listener is called at once with the current state, then on every change.
            windowManager.addCrossWindowBlurEnabledListener(blurRequest);
        } else {
            blurRequest.accept(menu.isBlurSupported());
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        if (Build.VERSION.SDK_INT < 31) {
            return;
        }
        WindowManager windowManager = window.getWindowManager();
        if (windowManager != null) {
            windowManager.removeCrossWindowBlurEnabledListener(blurRequest);
        }
    }
}
