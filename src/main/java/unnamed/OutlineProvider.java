package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * kind picks the target type: 0 is a CircleImageView, 1 a FileListFragment, anything else an
 * OvalShapeView.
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
            case (byte) 0:
                CircleImageView circleImageView = (CircleImageView) this.target;
                if (circleImageView.J) {
                    ViewOutlineProvider.BACKGROUND.getOutline(view, outline);
                    return;
                }
                Rect rect = new Rect();
                circleImageView.r.roundOut(rect);
                // The radius is half the width, e.g. 50 px for a 100 px rect, so a square rect
                // becomes a circle.
                outline.setRoundRect(rect, ((float) rect.width()) / 2.0f);
                return;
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
