package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.background.WallpapersActivity;

/**
 * Loads the next page of wallpapers (kind 1) when a downward scroll comes within two rows of the
 * end of the list, unless a page is loading or the last one has come.
 */
public final class ScrollPager extends RecyclerView.OnScrollListener {
    public final WallpapersActivity activity;
    public final GridLayoutManager layoutManager;
    public final byte kind;

    public ScrollPager(WallpapersActivity activity, GridLayoutManager layoutManager, byte kind) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || activity.loading || activity.endReached) {
            return;
        }
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (lastVisible >= layoutManager.getItemCount() - 2 * layoutManager.getSpanCount()) {
            activity.loadWallpapers(activity.currentCategory, true);
        }
    }
}
