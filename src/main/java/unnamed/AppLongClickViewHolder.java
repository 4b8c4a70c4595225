package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.protheme.launcher.winx2.launcher.R;

/**
 * Row of an option popup (item_app_long_click): the option's icon and name.
 */
public final class AppLongClickViewHolder extends RecyclerViewHolder {
    public final ImageView icon;
    public final TextView label;

    public AppLongClickViewHolder(View itemView) {
        super(itemView);
        this.icon = (ImageView) itemView.findViewById(R.id.ivIcon);
        this.label = (TextView) itemView.findViewById(R.id.tvLabel);
    }
}
