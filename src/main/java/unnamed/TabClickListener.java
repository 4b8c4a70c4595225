package unnamed;

import android.view.View;

import com.calroro.w10launcher.background.WallpapersActivity;

/**
 * A tab of the wallpapers screen (kind 2): 0 static, 1 parallax, 2 video, 3 3D. Picking another
 * tab moves the indicator, switches the mode and loads its wallpapers from the start; only the
 * static tab shows the category chips.
 */
public final class TabClickListener implements View.OnClickListener {
    public final WallpapersActivity activity;
    public final int index;
    public final byte kind;

    public TabClickListener(WallpapersActivity activity, int index, byte kind) {
        this.activity = activity;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        WallpapersActivity a = activity;
        if (index == a.selectedTabIndex) {
            return;
        }
        a.selectedTabIndex = index;
        for (int i = 0; i < a.tabViews.length; i++) {
            a.tabViews[i].setSelected(i == index);
        }
        a.tabBar.selectTab(index, true);
        a.parallaxMode = index == 1;
        a.videoMode = index == 2;
        a.threeDMode = index == 3;
        if (a.categoriesList != null) {
            a.categoriesList.setVisibility(index == 0 && !a.categories.isEmpty() ? View.VISIBLE : View.GONE);
        }
        a.cancelAndClear();
        a.loadWallpapers(a.currentCategory, false);
    }
}
