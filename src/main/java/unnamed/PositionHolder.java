package unnamed;

import android.view.View;

/**
 * Row of the media notification list; its absolute position names the notification.
 */
public class PositionHolder extends RecyclerViewHolder {
    public PositionHolder(View itemView) {
        super(itemView);
    }

    public final int getAbsolutePosition() {
        return getAbsoluteAdapterPosition();
    }
}
