package unnamed;

import android.view.View;

/**
 * Row of the gesture action list; its position picks the action key.
 */
public final class NotificationHolder extends RecyclerViewHolder {
    public NotificationHolder(View itemView) {
        super(itemView);
    }
}
