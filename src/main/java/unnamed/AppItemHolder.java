package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.protheme.launcher.winx2.launcher.R;

/**
 * Tile of a start menu section (sectioned_recyclerview_item): the card with the app's icon and
 * label, or the date and weekday of the calendar tile. The label, weekday and date colours of the
 * layout are kept, to be restored when tiles are not drawn in the theme's colours.
 */
public final class AppItemHolder extends RecyclerViewHolder {
    public final View tileView;
    public final CardView cardView;
    public final ImageView iconView;
    public final TextView labelView;
    public final View dateFrame;
    public final TextView dayOfWeekView;
    public final TextView dateView;
    public final int labelColor;
    public final int dayOfWeekColor;
    public final int dateColor;

    public AppItemHolder(View view) {
        super(view);
        this.tileView = view.findViewById(R.id.item_tile_holder);
        this.cardView = (CardView) view.findViewById(R.id.cw_card_background);
        this.iconView = (ImageView) view.findViewById(R.id.img_start_menu_item);
        this.labelView = (TextView) view.findViewById(R.id.tvtag);
        this.dateFrame = view.findViewById(R.id.frame_progress_bar);
        this.dayOfWeekView = (TextView) view.findViewById(R.id.tv_life_at_glance_day_week);
        this.dateView = (TextView) view.findViewById(R.id.tv_life_at_glance_current_date);
        this.labelColor = labelView.getCurrentTextColor();
        this.dayOfWeekColor = dayOfWeekView.getCurrentTextColor();
        this.dateColor = dateView.getCurrentTextColor();
    }
}
