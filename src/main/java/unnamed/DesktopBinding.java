package unnamed;

import android.view.View;

/**
 * The desktop's views that flyouts blur: its root layout and the layer of icons over the wallpaper.
 */
public final class DesktopBinding {
    public final View root;
    public final View iconLayer;

    public DesktopBinding(View root, View iconLayer) {
        this.root = root;
        this.iconLayer = iconLayer;
    }
}
