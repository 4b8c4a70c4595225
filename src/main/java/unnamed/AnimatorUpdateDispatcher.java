package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final Object extra;
    public final byte kind;

    public AnimatorUpdateDispatcher(Object target, Object extra, byte kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        final byte kind = this.kind;
        final Object extra = this.extra;
        final Object target = this.target;
        // Kind 0 (Material's progress-indicator drawable) and the default (RecyclerView's
        // ItemTouchHelper recover animation) were copies of those libraries' listeners, which read
        // their private state; the libraries run their own, so only the folder overlay's kind stays.
        switch (kind) {
            case 1:
                {
                    final FolderOverlayView folderOverlayView = (FolderOverlayView) target;
                    final Drawable overlayBackgroundDrawable = (Drawable) extra;
                    // The animator must produce int values here. The alpha is stored on the
                    // overlay as well as applied to the background.
                    final int alpha = (int) valueAnimator.getAnimatedValue();
                    folderOverlayView.backgroundAlpha = alpha;
                    overlayBackgroundDrawable.setAlpha(alpha);
                    return;
                }
            default:
                return;
        }
    }
}
