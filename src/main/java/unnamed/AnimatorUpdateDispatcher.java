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
        switch (kind) {
            case 0:
                {
                    // The drawable is redrawn only when the state changed, its mode is nonzero,
                    // and the drawable is visible.
                    final Drawable drawable = (IndicatorDrawable) target;
                    final AnimationState state = (AnimationState) extra;
                    if (state.update(true)) {
                        if (state.mode != 0 && drawable.isVisible()) {
                            drawable.invalidateSelf();
                            return;
                        }
                        return;
                    }
                    return;
                }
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
                final AdHelper adHelper = (AdHelper) target;
                final ViewHolderState holderState = (ViewHolderState) adHelper.holder;
                ((View) holderState.view.getParent()).invalidate();
                return;
        }
    }
}
