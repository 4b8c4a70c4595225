package unnamed;

import android.widget.ImageView;

/**
 * A callback or event that keeps the object it acts for in owner; kind tells its role (7 wraps a
 * DragEvent, 13 answers LauncherSettingsActivity's unlock dialog, 15 handles clicks on the recent
 * apps list for a DispatchTask3, and a media view's delegate owns the ImageView that shows the
 * media's image).
 */
public final class ImageScaleDelegate {
    public final Object owner;
    public final byte kind;

    public ImageScaleDelegate(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Applies a media view's scale type to the image view this delegate owns. Other owners are
     * left alone.
     */
    public void applyScaleType(ImageView.ScaleType scaleType) {
        if (owner instanceof ImageView && scaleType != null) {
            ((ImageView) owner).setScaleType(scaleType);
        }
    }
}
