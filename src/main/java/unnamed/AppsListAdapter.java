package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class AppsListAdapter extends tj4 {
    public ArrayList filteredItems;
    public final ArrayList displayedItems;
    public final ArrayList allItems;
    public final HashMap iconCache;
    public final Activity activity;
    public final u64 imageLoader;
    public int textColor;
    public final byte spanSize;
    public boolean filtering;

    public AppsListAdapter(MainActivity activity, ArrayList items, HashMap iconCache, u64 imageLoader) {
        super();
        this.filtering = false;
        this.spanSize = 10;
        this.displayedItems = new ArrayList(items.subList(0, Math.min(30, items.size())));
        this.allItems = items;
        this.activity = activity;
        this.iconCache = iconCache;
        this.imageLoader = imageLoader;
        this.textColor = Color.parseColor(tk2.N(activity));
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((SectionItem) displayedItems.get(position)).isSection() ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(sk4 viewHolder, int position) {
        int viewType = viewHolder.f;
        ArrayList items = displayedItems;
        if (viewType == 1) {
            ix4 headerHolder = (ix4) viewHolder;
            SectionItem section = (SectionItem) items.get(position);
            headerHolder.a.setOnLongClickListener(null);
            headerHolder.a.setLongClickable(false);
            headerHolder.u.setTextColor(headerHolder.v.textColor);
            headerHolder.u.setText(String.valueOf(section.getAlphabet()));
            headerHolder.a.setOnClickListener(new d3(headerHolder, (byte) 7));
        } else if (viewType == 2) {
            lx4 itemHolder = (lx4) viewHolder;
            AppDetail app = (AppDetail) items.get(position);
            AppsListAdapter adapter = itemHolder.D;
            if (app.isHidden) {
                itemHolder.w.setVisibility(View.VISIBLE);
            } else {
                itemHolder.w.setVisibility(View.INVISIBLE);
            }
            if (app.isLocked) {
                itemHolder.x.setVisibility(View.VISIBLE);
            } else {
                itemHolder.x.setVisibility(View.INVISIBLE);
            }
            itemHolder.u.setTextColor(adapter.textColor);
            itemHolder.u.setText(app.label);
            u64 imageLoader = adapter.imageLoader;
            if (imageLoader != null) {
                String keyStr = app.label + app.userId + app.pkg;
                Uri uri = hl.e(keyStr);
                new kn4(imageLoader, uri).d(itemHolder.v, null);
            }
            itemHolder.a.setOnClickListener(new dm(itemHolder, app, (byte) 12));
            itemHolder.a.setOnLongClickListener(new jx4(itemHolder, app, position));
            itemHolder.a.setOnTouchListener(new kx4(itemHolder, app, (byte) 0));
        }
    }

    @Override
    public sk4 onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_list_header, parent, false);
            return new ix4(this, v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_list_start_menu_item, parent, false);
            return new lx4(this, v);
        }
        return null;
    }

    // Replaces the matching app entry in both lists and refreshes its visible row
    public void updateApp(AppDetail app) {
        String pkg = app.pkg;
        String activityName = app.activityInfoName;
        int sourceIndex = 0;
        while (sourceIndex < allItems.size()) {
            if (!((SectionItem) allItems.get(sourceIndex)).isSection() && ((AppDetail) allItems.get(sourceIndex)).pkg.equals(pkg)) {
                if (((AppDetail) allItems.get(sourceIndex)).activityInfoName.equals(activityName)) {
                    allItems.set(sourceIndex, app);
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
                    d(destIndex);
                    break;
                }
            }
            destIndex++;
        }
    }
}
