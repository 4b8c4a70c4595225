package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.protheme.launcher.winx2.launcher.R;

/**
 * The three pages of the gesture action chooser: the apps (page 0), the apps' shortcuts (page 1)
 * and the launcher's own actions (page 2). Only the page shown is resumed.
 */
public final class ChooseActionPagerAdapter extends FragmentPagerAdapter {
    public final Context context;

    public ChooseActionPagerAdapter(Context context, FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new AppsFragment() : position == 1 ? new ShortcutsFragment() : new LauncherActionsFragment();
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.apps : position == 1 ? R.string.actions : R.string.launcher_actions);
    }
}
