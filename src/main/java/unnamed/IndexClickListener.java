package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.ThemesNewActivity;

/**
 * A tab of the themes screen's navigation bar: a click shows the page at index.
 */
public final class IndexClickListener implements View.OnClickListener {
    public final ThemesNewActivity activity;
    public final int index;
    public final byte kind;

    public IndexClickListener(ThemesNewActivity activity, int index, byte kind) {
        this.activity = activity;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The pager's page listener then updates the tabs, the title and the action button.
        activity.viewPager.setCurrentItem(index);
    }
}
