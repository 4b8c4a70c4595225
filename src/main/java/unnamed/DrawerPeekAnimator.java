package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Shows snapshot images of the app drawer in container while the drawer is peeked open. */
public final class DrawerPeekAnimator {
    public final View root;
    public final ViewGroup container;
    public boolean peeking;
    public boolean finished;

    public DrawerPeekAnimator(View root, ViewGroup container) {
        this.root = root;
        this.container = container;
    }

    /** Removes every snapshot image from the container, recycling its bitmap. */
    public void clear() {
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            View child = container.getChildAt(i);
            if (child instanceof ImageView) {
                new RunnableDispatcher(this, child, (byte) 24).run();
            }
        }
    }

    /** Ends the peek; opened tells whether the drawer ended up open. */
    public void finish(boolean opened) {
        peeking = false;
        finished = opened;
    }

    /** Redraws the container after a change of the peek state. */
    public void refresh() {
        container.setVisibility(peeking ? View.VISIBLE : View.GONE);
        container.invalidate();
    }

    /** Posts action on view's message queue. */
    public static void post(View view, Runnable action) {
        view.post(action);
    }
}
