package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * kind picks the target type: 1 a FileListFragment, anything else an OvalShapeView. Kind 0 was a
 * copy of CircleImageView's own outline provider, which reads that library's private fields; the
 * library sets its own, so it is not kept here.
 */
public final class OutlineProvider extends ViewOutlineProvider {
    public final byte kind;
    public final Object target;

    public OutlineProvider(Object target, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.kind) {
            case (byte) 1:
                FileListFragment fileListFragment = (FileListFragment) this.target;
                boolean pending = FileListFragment.clipboardPending;
                // In the wide layout (panel docked at the left) only the top-left corner is visibly
                // rounded; otherwise no visible corner is.
                int radius = fileListFragment.dpToPx(8.0F);
                // Push the hidden corners outside the view bounds
                outline.setRoundRect(fileListFragment.wideLayout ? 0 : -radius, 0, view.getWidth() + radius, view.getHeight() + radius, radius);
                return;
            default:
                outline.setOval(((OvalShapeView) this.target).ovalBounds);
                return;
        }
    }
}
