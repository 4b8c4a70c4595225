/*
 * Feeds a RecyclerView with a start-menu list that mixes letter-header rows and app rows. allItems
 * holds the full list, and displayedItems is a separate copy that the view shows; it starts with
 * at most the first 30 entries, and every adapter callback reads only it. filter() refills
 * displayedItems with matching apps, and updateApp() patches both lists, because a change to one
 * list never reaches the other by itself. Bound app rows pass clicks, long clicks and touches to
 * MainActivity and to listener objects built around the row's holder.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.StartMenuGridItem;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class AppsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Apps kept by the last filter() call; null until filter() first runs.
     */
    public ArrayList filteredItems;
    /**
     * Final, so filter() clears and refills this list instead of replacing it, and the adapter
     * keeps the same list object.
     */
    public final ArrayList displayedItems;
    public final ArrayList allItems;
    public final HashMap iconCache;
    public final Activity activity;
    public final ImageLoader imageLoader;
    public int textColor;
    public final byte spanSize;
    /**
     * Set to true by filter(); nothing in this class sets it back to false.
     */
    public boolean filtering;
    /** Set while the next page of rows is being added (ListScrollListener, TaskRunnable5 kind 20). */
    public boolean loading;

    public AppsListAdapter(MainActivity activity, ArrayList items, HashMap iconCache, ImageLoader imageLoader) {
        super();
        this.filtering = false;
        this.spanSize = 10;
        // The sublist is copied, so displayedItems does not follow allItems: 12 items give all 12,
        // and 100 items give only the first 30.
        this.displayedItems = new ArrayList(items.subList(0, Math.min(30, items.size())));
        this.allItems = items;
        this.activity = activity;
        this.iconCache = iconCache;
        this.imageLoader = imageLoader;
        // Color.parseColor throws IllegalArgumentException if the start-menu color string cannot
        // be parsed, so construction fails on a bad value.
        this.textColor = Color.parseColor(LauncherUtils.getStartMenuColor(activity));
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every displayed item must implement SectionItem; sections become type 1 and are bound as
        // StartMenuGridItem, and all others become type 2 and are bound as AppDetail.
        return ((SectionItem) displayedItems.get(position)).isSection() ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = viewHolder.getItemViewType();
        ArrayList items = displayedItems;
        if (viewType == 1) {
            AppsListHeaderHolder headerHolder = (AppsListHeaderHolder) viewHolder;
            StartMenuGridItem section = (StartMenuGridItem) items.get(position);
            headerHolder.itemView.setOnLongClickListener(null);
            headerHolder.itemView.setLongClickable(false);
            headerHolder.titleView.setTextColor(headerHolder.adapter.textColor);
            headerHolder.titleView.setText(String.valueOf(section.getAlphabet()));
            // A letter header opens the letter grid.
            headerHolder.itemView.setOnClickListener(v -> ((MainActivity) headerHolder.adapter.activity).showStartMenuGrid(true));
        } else if (viewType == 2) {
            AppsListItemHolder itemHolder = (AppsListItemHolder) viewHolder;
            AppDetail app = (AppDetail) items.get(position);
            AppsListAdapter adapter = itemHolder.adapter;
            // INVISIBLE rather than GONE keeps each marker's space in the row layout, whether the
            // marker is shown or not.
            if (app.isHidden) {
                itemHolder.hiddenView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.hiddenView.setVisibility(View.INVISIBLE);
            }
            if (app.isLocked) {
                itemHolder.lockView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.lockView.setVisibility(View.INVISIBLE);
            }
            itemHolder.labelView.setTextColor(adapter.textColor);
            itemHolder.labelView.setText(app.label);
            ImageLoader imageLoader = adapter.imageLoader;
            // Without an imageLoader no request is made, and the recycled icon view keeps whatever
            // it last showed.
            if (imageLoader != null) {
                // The key joins label, user id and package with no separator, so label Maps, user
                // 0 and package a.b give Maps0a.b.
                String keyStr = app.label + app.userId + app.pkg;
                Uri uri = AppIconFetcher.buildIconUri(keyStr);
                new ImageRequest(imageLoader, uri).into(itemHolder.iconView, null);
            }
            itemHolder.itemView.setOnClickListener(new ActionClickListener(itemHolder, app, (byte) 12));
            itemHolder.itemView.setOnLongClickListener(v -> {
                ((MainActivity) adapter.activity).showAppContextMenu(v, app, position, "Apps");
                // The finger may go on to carry the app out (AppDragListener), so the list leaves
                // the rest of the gesture to the row.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            });
            itemHolder.itemView.setOnTouchListener(new AppDragListener(itemHolder, app, (byte) 0));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_list_header, parent, false);
            return new AppsListHeaderHolder(this, v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_list_start_menu_item, parent, false);
            return new AppsListItemHolder(this, v);
        }
        // getItemViewType yields only 1 or 2, so items of this adapter never reach this return.
        return null;
    }

    /** Shows only the apps of allItems whose label holds query, ignoring case; filteredItems keeps them. */
    public void filter(String query) {
        filtering = true;
        filteredItems = new ArrayList();
        // Both sides are lowercased, so the match ignores case: query Ma becomes ma and matches
        // Maps and Gmail. An empty query matches every app.
        String lower = query.toLowerCase();
        for (Object item : allItems) {
            // isSection() is checked before the AppDetail cast; because sections are dropped, a
            // filtered list shows no letter headers.
            if (!((SectionItem) item).isSection() && ((AppDetail) item).label.toLowerCase().contains(lower)) {
                filteredItems.add(item);
            }
        }
        displayedItems.clear();
        displayedItems.addAll(filteredItems);
        // Any row may have changed, so the whole list is reported rather than single items.
        notifyDataSetChanged();
    }

    // Replaces the matching app entry in both lists and refreshes its visible row
    public void updateApp(AppDetail app) {
        String pkg = app.pkg;
        String activityName = app.activityInfoName;
        int sourceIndex = 0;
        while (sourceIndex < allItems.size()) {
            // A match needs both the package and the activity name, because one package can offer
            // several launchable activities.
            if (!((SectionItem) allItems.get(sourceIndex)).isSection() && ((AppDetail) allItems.get(sourceIndex)).pkg.equals(pkg)) {
                if (((AppDetail) allItems.get(sourceIndex)).activityInfoName.equals(activityName)) {
                    allItems.set(sourceIndex, app);
                    // Only the first matching entry in each list is replaced.
                    break;
                }
            }
            sourceIndex++;
        }

        int destIndex = 0;
        while (destIndex < displayedItems.size()) {
            if (!((SectionItem) displayedItems.get(destIndex)).isSection() && ((AppDetail) displayedItems.get(destIndex)).pkg.equals(pkg)) {
                if (((AppDetail) displayedItems.get(destIndex)).activityInfoName.equals(activityName)) {
                    displayedItems.set(destIndex, app);
                    // Only displayedItems is on screen, so only it gets a row notification; an app
                    // that is not displayed changes in allItems alone.
                    notifyItemChanged(destIndex);
                    break;
                }
            }
            destIndex++;
        }
    }
}
