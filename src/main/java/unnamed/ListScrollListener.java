/*
 * Starts loading the next app-list page when a downward scroll brings the last visible row into
 * the adapter's final five positions; the adapter's loading flag blocks further requests while it
 * is set.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;

/** Loads the next page of the app list (TaskRunnable5 kind 20) when the list is scrolled near its end. */
public final class ListScrollListener extends RecyclerView.OnScrollListener {
    public final Object activity;

    public ListScrollListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        MainActivity main = (MainActivity) activity;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (dy <= 0 || main.appListAdapter == null || main.appListAdapter.loading || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        // With 40 items, a last visible position of 35 qualifies, since 35 >= 40 - 5.
        if (((LinearLayoutManager) manager).findLastVisibleItemPosition() >= main.appListAdapter.getItemCount() - 5) {
            // Set before posting, so later scroll callbacks of the same gesture return early.
            main.appListAdapter.loading = true;
            recyclerView.post(new TaskRunnable5(this, (byte) 20));
        }
    }
}
