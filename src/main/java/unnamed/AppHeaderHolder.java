package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.protheme.launcher.winx2.launcher.R;

/**
 * Header row of a start menu section (sectioned_recyclerview_header): the section's title and the
 * button that adds an app to the section.
 */
public final class AppHeaderHolder extends RecyclerViewHolder {
    public final ImageView iconView;
    public final TextView titleView;

    public AppHeaderHolder(View view) {
        super(view);
        this.iconView = (ImageView) view.findViewById(R.id.section_header_image);
        this.titleView = (TextView) view.findViewById(R.id.section_name);
    }
}
