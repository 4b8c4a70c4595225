/*
 * Looks up the row's label, icon and both mark views once, when the holder is built, and keeps
 * them with the owning adapter, so binding a row needs no further view lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.protheme.launcher.winx2.launcher.R;

/**
 * An app row of AppsListAdapter: label, icon, and the marks shown for a hidden or locked app.
 */
public final class AppsListItemHolder extends RecyclerViewHolder {
    public final AppsListAdapter adapter;
    public final TextView labelView;
    public final ImageView iconView;
    public final View hiddenView;
    public final View lockView;

    public AppsListItemHolder(AppsListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.labelView = (TextView) itemView.findViewById(R.id.apps_list_label);
        this.iconView = (ImageView) itemView.findViewById(R.id.apps_list_icon);
        // The hidden and locked marks are kept as plain Views rather than a specific widget type,
        // so whatever view the layout places under these ids can serve as the mark.
        this.hiddenView = itemView.findViewById(R.id.apps_list_hidden);
        this.lockView = itemView.findViewById(R.id.apps_list_locked);
    }
}
