/*
 * Looks up the header's title view once, when the holder is built, and keeps it beside the owning
 * adapter so binding code can reach both.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.protheme.launcher.winx2.launcher.R;

/**
 * A letter header row of AppsListAdapter.
 */
public final class AppsListHeaderHolder extends RecyclerViewHolder {
    public final AppsListAdapter adapter;
    public final TextView titleView;

    public AppsListHeaderHolder(AppsListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = (TextView) itemView.findViewById(R.id.apps_list_header_title);
    }
}
