package unnamed;

import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shared animation curves of the desktop, and the entrance animation of lists.
 */
public final class AnimUtils {
    /** Quick start and gentle stop, for views that change in place (fade, shrink). */
    public static final Interpolator standardInterpolator = new PathInterpolator(0.4F, 0.0F, 0.2F, 1.0F);

    /** Speeds up to the end, for views that leave the screen. */
    public static final Interpolator interpolator = new PathInterpolator(0.4F, 0.0F, 1.0F, 1.0F);

    /** Slows down to the end, for views that slide to a new place. */
    public static final Interpolator defaultInterpolator = new DecelerateInterpolator(1.5F);

    private AnimUtils() {
    }

    /**
     * Plays the layout animation animRes on the list's rows, which are laid out again for it.
     */
    public static void runLayoutAnimation(RecyclerView list, int animRes) {
        if (list == null) {
            return;
        }
        list.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(list.getContext(), animRes));
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        list.scheduleLayoutAnimation();
    }
}
