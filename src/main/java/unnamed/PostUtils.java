package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs work right after a view's next layout pass.
 */
public final class PostUtils {
    private PostUtils() {
    }

    /**
     * The action runs once, before the next frame is drawn, when the view's children have their
     * new positions. A view that is not attached runs it on its next pre-draw as well.
     */
    public static void runAfterLayout(final View view, final Runnable action) {
        final ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewTreeObserver current = observer.isAlive() ? observer : view.getViewTreeObserver();
                current.removeOnPreDrawListener(this);
                action.run();
                return true;
            }
        });
        view.requestLayout();
    }
}
