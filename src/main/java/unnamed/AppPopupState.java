package unnamed;

import android.view.View;

/**
 * Row of the start menu's app list; it keeps its adapter, whose activity opens the app.
 */
public final class AppPopupState extends RecyclerViewHolder {
    public final AppListAdapter adapter;

    public AppPopupState(AppListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
