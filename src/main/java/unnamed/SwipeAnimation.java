package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The animation that settles a swiped row: the row's holder, whether a newer gesture took the
 * row over, and whether the animation has ended.
 */
public final class SwipeAnimation {

    public final RecyclerView.ViewHolder viewHolder;
    public boolean overridden;
    public boolean ended;

    public SwipeAnimation(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
