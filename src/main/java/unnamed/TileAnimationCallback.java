/*
 * Finishes a tile drag once the drop is accepted or rejected. Both kinds handle a rejection the
 * same way: the source tile's view is scaled back to full size and the drag shadow's bounds are
 * captured before the shadow is dismissed. The hidden view is then shown again, and the target
 * item is animated from those bounds. On acceptance a DropFinishRunnable is built and run after a
 * 250 ms drop animation when a shadow snapshot and tile view exist; otherwise it runs at once
 * after any shadow is dismissed.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.calroro.w10launcher.home.HomeScreenView;

public final class TileAnimationCallback implements DropResultListener {
    /**
     * 0 selects the first branch and any other value the second. Apart from the ScaleResetRunnable
     * code, the two differ only in the DropFinishRunnable built on acceptance: kind 0 gives it the
     * tile view, and the other kind gives it a fixed code.
     */
    public final byte kind;
    public final HomeScreenView sourceView;
    public final TileItem sourceItem;
    public final DragSession dragShadow;
    public final View hiddenView;
    public final HomeScreenView targetView;
    public final TileItem targetItem;

    /**
     * hiddenView takes an AppTileLabel but is stored as a plain View; only its visibility is used
     * here.
     */
    public TileAnimationCallback(final HomeScreenView sourceView, final TileItem sourceItem, final DragSession dragShadow, final AppTileLabel hiddenView, final HomeScreenView targetView, final TileItem targetItem, final byte kind) {
        this.kind = kind;
        this.sourceView = sourceView;
        this.sourceItem = sourceItem;
        this.dragShadow = dragShadow;
        this.hiddenView = hiddenView;
        this.targetView = targetView;
        this.targetItem = targetItem;
    }

    @Override
    public final void onResult(final boolean accepted) {
        final TileItem targetItem = this.targetItem;
        final HomeScreenView targetView = this.targetView;
        final View hiddenView = this.hiddenView;
        final TileItem sourceItem = this.sourceItem;
        final HomeScreenView sourceView = this.sourceView;
        switch (this.kind) {
            case 0: {
                // The source tile's current view can be null, and each use of it checks for that.
                final AppTileLabel viewFor = sourceView.viewFor(sourceItem);
                final DragSession shadow = this.dragShadow;
                if (!accepted) {
                    if (viewFor != null) {
                        viewFor.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).start();
                    }
                    final Rect rect = new Rect();
                    final boolean hasShadow = shadow != null && shadow.snapshot != null;
                    // The bounds are read while the shadow still exists, before dismiss. Without a
                    // snapshot the rect stays empty and the target item is not animated.
                    if (hasShadow) {
                        shadow.getBounds(rect);
                        shadow.dismiss();
                    }
                    if (hiddenView != null) {
                        hiddenView.setVisibility(View.VISIBLE);
                    }
                    if (hasShadow) {
                        targetView.animateTo(targetItem, rect);
                    }
                    break;
                }
                final DropFinishRunnable finish = new DropFinishRunnable(sourceView, targetView, targetItem, viewFor);
                // The animated drop needs both a snapshot and the tile view; it runs for 250 ms
                // and is given finish to run afterwards. Otherwise any shadow is dismissed and
                // finish runs immediately on this thread.
                if (shadow != null && shadow.snapshot != null && viewFor != null) {
                    shadow.animateDrop(new ScaleResetRunnable(sourceView, viewFor, (byte)0), true, 250L, finish);
                    break;
                }
                if (shadow != null) {
                    shadow.dismiss();
                }
                finish.run();
                break;
            }
            default: {
                final AppTileLabel viewFor = sourceView.viewFor(sourceItem);
                final DragSession shadow = this.dragShadow;
                if (!accepted) {
                    if (viewFor != null) {
                        viewFor.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).start();
                    }
                    final Rect rect = new Rect();
                    final boolean hasShadow = shadow != null && shadow.snapshot != null;
                    if (hasShadow) {
                        shadow.getBounds(rect);
                        shadow.dismiss();
                    }
                    if (hiddenView != null) {
                        hiddenView.setVisibility(View.VISIBLE);
                    }
                    if (hasShadow) {
                        targetView.animateTo(targetItem, rect);
                    }
                    break;
                }
                final DropFinishRunnable finish = new DropFinishRunnable(sourceView, targetView, targetItem, (byte)11);
                if (shadow != null && shadow.snapshot != null && viewFor != null) {
                    shadow.animateDrop(new ScaleResetRunnable(sourceView, viewFor, (byte)1), true, 250L, finish);
                    break;
                }
                if (shadow != null) {
                    shadow.dismiss();
                }
                finish.run();
                break;
            }
        }
    }
}
