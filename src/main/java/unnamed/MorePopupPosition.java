package unnamed;

import android.view.View;

/**
 * Row of the "more" popup of an app; its position is the chosen option.
 */
public final class MorePopupPosition extends RecyclerViewHolder {
    public MorePopupPosition(View itemView) {
        super(itemView);
    }
}
