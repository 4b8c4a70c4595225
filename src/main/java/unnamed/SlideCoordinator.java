package unnamed;

import android.view.View;

/** Slides a view vertically and moves a second, following view by the same offset. */
public class SlideCoordinator {
    public final View view;
    public final View follower;

    public SlideCoordinator(View view, View follower) {
        this.view = view;
        this.follower = follower;
    }

    /** Moves the following view by the given vertical offset. */
    public void applyOffset(float offset) {
        if (follower != null) {
            follower.setTranslationY(offset);
        }
    }
}
