/*
 * Replaces the RecyclerView edge glow with a stretch that slides the container's children along
 * the scroll axis. Pulls grow a non-negative distance and move the children at once through
 * applyTranslation. Release and fling hand off to EdgeState.animate. draw paints nothing, and
 * EdgeState holds the animator, axis and current translation that applyTranslation reads and
 * replaces.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

public final class OverscrollEdgeEffect extends EdgeEffect {
    public final RecyclerView recyclerView;
    public final EdgeState state;
    public final byte edge; // 0=left, 1=top, 2=right, 3=bottom
    public float distance;

    public OverscrollEdgeEffect(RecyclerView recyclerView, int direction, EdgeState state) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        this.edge = (byte) direction;
        this.state = state;
    }

    @Override
    public void onPull(float dx) {
        onPull(dx, 0.5f);
    }

    @Override
    public void onPull(float dx, float dy) {
        distance = Math.max(0f, distance + dx);
        applyTranslation();
    }

    @Override
    public float onPullDistance(float dx, float dy) {
        // Returns the change actually applied: with distance 0.1 and dx -0.3, the distance clamps
        // to 0 and -0.1 is returned.
        float old = distance;
        distance = Math.max(0f, dx + old);
        applyTranslation();
        return distance - old;
    }

    @Override
    public void onAbsorb(int velocity) {
        // Left and top edges move the children in the positive direction, right and bottom edges
        // in the negative.
        int direction = (edge == 1 || edge == 0) ? 1 : -1;
        float maxV = 60f * recyclerView.getResources().getDisplayMetrics().density;
        // Example: velocity 4000 at density 2 gives 4000/40 = 100, which is under the cap of 120,
        // so the animation starts at 100 or -100. The pull distance itself is left unchanged.
        float v = (Math.min(Math.abs(velocity) / 40f, maxV)) * direction;
        boolean vert = edge == 1 || edge == 3;
        state.animate(v, vert, 110L, EdgeInterpolators.decelerate,
                new BackgroundTask3(this, (byte) 22));
    }

    @Override
    public void onRelease() {
        if (distance == 0f) return;
        distance = 0f;
        boolean vert = edge == 1 || edge == 3;
        state.animate(0f, vert, 420L, EdgeInterpolators.release, null);
    }

    @Override
    public float getDistance() {
        return distance;
    }

    @Override
    public boolean isFinished() {
        return distance == 0f;
    }

    @Override
    public boolean draw(Canvas canvas) {
        return false;
    }

    public final void applyTranslation() {
        boolean vert = edge == 1 || edge == 3;
        // Example: a top edge on a 1000 px tall list with distance 0.04 gives 1000 * 0.35 * 0.2 *
        // 0.5 = 35 px downward; the square root makes the stretch grow ever more slowly.
        float t = (edge != 1 && edge != 0 ? -1.0F : 1.0F) * (vert ? recyclerView.getHeight() : recyclerView.getWidth()) * 0.35F
                * (float) Math.sqrt(Math.max(0.0F, distance)) * 0.5F;
        EdgeState state = this.state;
        ValueAnimator animator = state.animator;
        // A running animation is cancelled first so it cannot overwrite the translation set by
        // this pull.
        if (animator != null) {
            state.animator = null;
            animator.cancel();
        }
        ViewGroup container = state.container;
        boolean wasVertical = state.vertical;
        // clear the old axis when the translation axis changes
        if (wasVertical != vert && state.translation != 0.0F) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (wasVertical) {
                    child.setTranslationY(0.0F);
                } else {
                    child.setTranslationX(0.0F);
                }
            }
        }
        state.vertical = vert;
        state.translation = t;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (vert) {
                child.setTranslationY(t);
            } else {
                child.setTranslationX(t);
            }
        }
    }
}
