/*
 * Recycler view holder with public title, subtitle and icon views; the constructor assigns none of
 * them, so all three stay null until set.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class AppViewHolder extends RecyclerViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;

    public AppViewHolder(View itemView) {
        super(itemView);
    }
}
