/*
 * Binds a list widget's rows to a shared list of QuickAccess entries. The caller sets
 * selectedPosition or collapsed, and getView reads both each time it binds a row, so a change
 * shows only when rows are bound again.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calroro.w10launcher.model.QuickAccess;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;

/**
 * Rows of the settings sidebar: each section's icon and name. The row at selectedPosition is
 * highlighted; while the sidebar is collapsed only the icons show.
 */
public final class QuickAccessAdapter extends BaseAdapter {
    public final Activity activity;
    public final ArrayList<QuickAccess> items;
    /**
     * -1 matches no position, so no row is highlighted until one is chosen.
     */
    public int selectedPosition = -1;
    public boolean collapsed;

    public QuickAccessAdapter(Activity activity, ArrayList<QuickAccess> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows its place in the list rather than its
        // entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Recycled rows arrive holding another row's state, so name visibility and background are
        // set on every bind, never only when they change.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.quick_access_item, parent, false);
        }
        QuickAccess item = items.get(position);
        ImageView icon = view.findViewById(R.id.iv_quick_access);
        TextView name = view.findViewById(R.id.tv_quick_access);
        icon.setImageDrawable(item.image);
        name.setText(item.name);
        name.setVisibility(collapsed ? View.GONE : View.VISIBLE);
        // With selectedPosition 2 only the third row gets the highlight color; every other row is
        // set transparent to clear a recycled highlight.
        view.setBackgroundColor(position == selectedPosition
                ? activity.getColor(R.color.settings_quick_access_selected) : Color.TRANSPARENT);
        return view;
    }
}
