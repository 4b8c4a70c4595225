package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

/**
 * The palette grid of the colour screen (kind 0): one swatch per colour of R.array.colors (hex
 * without '#'), the one saved as "color_pos" checked. Tapping a swatch saves it as the taskbar and
 * start menu colour; custom colours are a pro feature.
 */
public final class ColorGridAdapter extends BaseAdapter {
    public final Activity activity;
    public final String[] colors;
    public final byte kind;
    public final LayoutInflater inflater;

    public ColorGridAdapter(Activity activity, String[] colors, byte kind) {
        this.activity = activity;
        this.colors = colors;
        this.kind = kind;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.colors_grid_item, parent, false);
        }
        view.findViewById(R.id.v_color).setBackgroundColor(Color.parseColor("#" + colors[position]));
        boolean selected = LauncherUtils.getPrefs(activity).getInt("color_pos", -1) == position;
        view.findViewById(R.id.iv_color_check).setVisibility(selected ? View.VISIBLE : View.GONE);
        view.setOnClickListener(v -> select(position));
        return view;
    }

    /** Saves the colour at position as the palette colour, or offers pro when it is locked. */
    public void select(int position) {
        if (!MainActivity.isProVersion) {
            new PremiumFeaturesDialog(activity).showDialog();
            return;
        }
        // A palette colour replaces a theme's taskbar drawable; color_pos takes precedence over
        // the saved taskbar and start menu colours.
        SharedPreferences.Editor editor = LauncherUtils.getPrefs(activity).edit();
        editor.putInt("color_pos", position);
        editor.putString("taskbar_drawable_id", null);
        editor.apply();
        notifyDataSetChanged();
    }
}
