/*
 * Click handler for one start-menu grid entry: it hides the grid, then scrolls the activity's app
 * list to the row that entry points at. The adapter supplies both the activity and the grid items,
 * and position picks the item whose getPosition gives the target row.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.StartMenuGridItem;

public final class StartMenuItemClickListener implements View.OnClickListener {

    public final StartMenuGridAdapter adapter;

    public final int position;

    public StartMenuItemClickListener(StartMenuGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        StartMenuGridAdapter adapter = this.adapter;
        MainActivity activity = (MainActivity) adapter.activity;
        activity.showStartMenuGrid(false);

        MainActivity mainActivity = activity;
        int scrollToPosition = adapter.items.get(position).getPosition();
        // The list adds its rows a page at a time (TaskRunnable5 kind 20): the rows up to a page
        // past the letter are added first, so that there is a row to scroll to.
        AppsListAdapter listAdapter = mainActivity.appListAdapter;
        // If fewer rows are shown than the target plus 30, rows from the full appList fill the
        // gap, capped at its size; with 40 shown, target 100 and 500 apps, rows 40 to 129 are
        // added.
        int start = listAdapter.displayedItems.size();
        int end = Math.min(scrollToPosition + 30, mainActivity.appList.size());
        if (end > start) {
            listAdapter.displayedItems.addAll(mainActivity.appList.subList(start, end));
            listAdapter.notifyItemRangeInserted(start, end - start);
        }

        RecyclerView.LayoutManager layoutManager = mainActivity.startMenuList.getLayoutManager();
        // A LinearLayoutManager puts the row at the top edge with offset 0; other managers only
        // bring it into view.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(scrollToPosition, 0);
        } else {
            mainActivity.startMenuList.scrollToPosition(scrollToPosition);
        }
    }
}
