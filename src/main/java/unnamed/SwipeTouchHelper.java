package unnamed;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Swipe and drag state of a list: the row held, its offset, the edge-scroll timer and the rows
 * still animating back into place.
 */
public final class SwipeTouchHelper {

    public final ViewHolderRecycler callback;
    public RecyclerView recyclerView;
    public RecyclerView.ViewHolder selected;
    public float selectedStartX;
    public float selectedStartY;
    public float dx;
    public float dy;
    public long dragScrollStartTime = Long.MIN_VALUE;
    public Rect tmpRect;
    public Runnable scrollRunnable;
    public final ArrayList recoverAnimations = new ArrayList();

    public SwipeTouchHelper(ViewHolderRecycler callback) {
        this.callback = callback;
    }

    /** Ends the swipe in progress: no row stays selected and no auto-scroll or recovery runs. */
    public void stop() {
        if (recyclerView != null && scrollRunnable != null) {
            recyclerView.removeCallbacks(scrollRunnable);
        }
        selected = null;
        dx = 0f;
        dy = 0f;
        recoverAnimations.clear();
    }
}
