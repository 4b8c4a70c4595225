/*
 * ListView/GridView adapter for the start menu's letter grid. Each cell shows the item's alphabet
 * letter in the start menu colour, using the user's applied font if there is one. Colour and font
 * are resolved once in the constructor and reused for every cell. A click listener carrying the
 * cell's position is attached on each bind.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calroro.w10launcher.model.StartMenuGridItem;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;

public final class StartMenuGridAdapter extends BaseAdapter {
    public final Activity activity;
    public final ArrayList<StartMenuGridItem> items;
    public final LayoutInflater inflater;
    public final int textColor;

    public Typeface typeface;

    public StartMenuGridAdapter(Activity activity, ArrayList<StartMenuGridItem> items) {
        this.activity = activity;
        this.items = items;
        // The inflater is fetched once and reused for every row.
        this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        // Color.parseColor throws IllegalArgumentException if the stored start menu colour string
        // is not a valid colour, and it runs outside the try below.
        this.textColor = Color.parseColor(LauncherUtils.getStartMenuColor(activity));
        try {
            // With no applied_font_path stored, typeface stays null and cells keep the layout's
            // font.
            String fontPath = activity.getSharedPreferences("theme_prefs", 0).getString("applied_font_path", null);
            if (fontPath != null) {
                this.typeface = Typeface.createFromFile(fontPath);
            }
        } catch (Exception e) {
            ErrorLog.log("StartMenuGridAdapter", e);
        }
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        // getItem returns the position itself, not the StartMenuGridItem.
        return Integer.valueOf(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled views are reused, so every field set below must be set on each bind to
        // overwrite the old state.
        if (view == null) {
            view = this.inflater.inflate(R.layout.start_menu_grid_items, viewGroup, false);
        }
        TextView textView = (TextView) view.findViewById(R.id.textView1);
        textView.setTextColor(this.textColor);
        textView.setText(this.items.get(i).getAlphabet());
        Typeface typeface = this.typeface;
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        // A fresh listener carrying the current position replaces the one from a recycled view.
        view.setOnClickListener(new StartMenuItemClickListener(this, i));
        return view;
    }
}
