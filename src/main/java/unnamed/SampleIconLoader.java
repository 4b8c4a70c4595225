package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Builds the sample tiles of the desktop style picker from the home screen's shortcuts and the
 * installed apps (RunnableDispatcher kind 15), then shows the picker with them (accept, on the UI
 * thread).
 */
public final class SampleIconLoader implements BiConsumer<GridConfig, ArrayList> {
    public final Activity activity;
    public final List<TileItem> shortcuts;
    public final MainActivityCallbacks callback;

    public SampleIconLoader(Activity activity, List shortcuts, MainActivityCallbacks callback) {
        this.activity = activity;
        this.shortcuts = shortcuts;
        this.callback = callback;
    }

    /**
     * The desktop style dialog: the samples shown as icons or as coloured tiles; the choice goes
     * to every live page, then the callback refreshes the desktop.
     */
    @Override
    public void accept(GridConfig grid, ArrayList samples) {
        LinearLayout row = new LinearLayout(activity);
        ArrayList<ImageView> views = new ArrayList<>();
        for (Object sample : samples) {
            ImageView view = new ImageView(activity);
            view.setImageBitmap(((TileItem) sample).icon);
            row.addView(view, new LinearLayout.LayoutParams(grid.iconSize * 3 / 2, grid.iconSize * 3 / 2));
            views.add(view);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(activity);
        scroll.addView(row);
        MainActivity main = (MainActivity) activity;
        boolean[] tiles = {main.homeScreenView != null && main.homeScreenView.tileEnabled};
        for (int i = 0; i < views.size(); i++) {
            String color = ((TileItem) samples.get(i)).color;
            views.get(i).setBackgroundColor(tiles[0] && color != null ? Color.parseColor(color) : 0);
        }
        new AlertDialog.Builder(activity).setTitle(R.string.desktop_style).setView(scroll)
                .setSingleChoiceItems(R.array.desktop_styles, tiles[0] ? 1 : 0, (dialog, which) -> {
                    tiles[0] = which == 1;
                    for (int i = 0; i < views.size(); i++) {
                        String color = ((TileItem) samples.get(i)).color;
                        views.get(i).setBackgroundColor(tiles[0] && color != null ? Color.parseColor(color) : 0);
                    }
                })
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    for (Object page : main.getHomeScreenViews()) {
                        ((HomeScreenView) page).setTileEnabled(tiles[0]);
                    }
                    callback.onReady();
                }).show();
    }
}
