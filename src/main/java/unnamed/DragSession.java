package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The floating copy of a dragged desktop icon: a snapshot of the icon's view in an ImageView on
 * top of a root view group, following the finger in screen coordinates.
 */
public final class DragSession {
    public final ViewGroup root;
    public ImageView image;
    public Bitmap snapshot;
    /** Screen offset from the finger to the copy's top-left corner. */
    public float offsetX;
    public float offsetY;
    public final int[] rootLocation = new int[2];

    public DragSession(ViewGroup root) {
        this.root = root;
    }

    /**
     * Takes a snapshot of view and shows it where view is on screen. downRawX and downRawY are
     * the screen point where the finger went down on it; the copy keeps that offset from the
     * finger.
     */
    public void start(View view, float downRawX, float downRawY) {
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        try {
            snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(snapshot));
        } catch (OutOfMemoryError e) {
            snapshot = null;
        }
        // The copy has the size the view has on screen, including the scale of its page.
        View parent = view.getParent() instanceof View ? (View) view.getParent() : null;
        float scale = view.getScaleX() * (parent != null && parent.getScaleX() > 0.0F ? parent.getScaleX() : 1.0F);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        offsetX = location[0] - downRawX;
        offsetY = location[1] - downRawY;
        image = new ImageView(root.getContext());
        if (snapshot != null) {
            image.setImageBitmap(snapshot);
        }
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setElevation(root.getResources().getDisplayMetrics().density * 12.0F);
        root.addView(image, new ViewGroup.LayoutParams(Math.round(width * scale), Math.round(height * scale)));
        moveTo(downRawX, downRawY);
    }

    /** Moves the copy so that it keeps its offset from the finger at the screen point. */
    public void moveTo(float rawX, float rawY) {
        ImageView image = this.image;
        if (image == null) {
            return;
        }
        root.getLocationOnScreen(rootLocation);
        image.setX(rawX + offsetX - rootLocation[0]);
        image.setY(rawY + offsetY - rootLocation[1]);
    }

    /** The copy's bounds on screen; false when it is not shown. */
    public boolean getBounds(Rect out) {
        ImageView image = this.image;
        if (image == null) {
            return false;
        }
        root.getLocationOnScreen(rootLocation);
        int left = Math.round(image.getX()) + rootLocation[0];
        int top = Math.round(image.getY()) + rootLocation[1];
        ViewGroup.LayoutParams params = image.getLayoutParams();
        int width = image.getWidth() > 0 ? image.getWidth() : params.width;
        int height = image.getHeight() > 0 ? image.getHeight() : params.height;
        out.set(left, top, left + width, top + height);
        return true;
    }

    /**
     * Lets the copy sink into where it was dropped: it fades out over duration, shrinking when
     * shrink is set, and is then removed. endAction and then finish run after that.
     */
    public void animateDrop(final Runnable endAction, boolean shrink, long duration, final Runnable finish) {
        ImageView image = this.image;
        if (image == null) {
            if (endAction != null) {
                endAction.run();
            }
            if (finish != null) {
                finish.run();
            }
            return;
        }
        float scale = shrink ? 0.3F : 1.0F;
        image.animate().scaleX(scale).scaleY(scale).alpha(0.0F).setDuration(duration)
                .setInterpolator(AnimUtils.interpolator).withEndAction(() -> {
                    dismiss();
                    if (endAction != null) {
                        endAction.run();
                    }
                    if (finish != null) {
                        finish.run();
                    }
                }).start();
    }

    /** Removes the copy and frees its snapshot. */
    public void dismiss() {
        ImageView image = this.image;
        if (image != null) {
            image.animate().cancel();
            root.removeView(image);
            image.setImageDrawable(null);
            this.image = null;
        }
        Bitmap snapshot = this.snapshot;
        if (snapshot != null) {
            snapshot.recycle();
            this.snapshot = null;
        }
    }
}
