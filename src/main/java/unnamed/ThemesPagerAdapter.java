package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The pages of the themes screen, in the order they were added. Only the page shown is resumed.
 */
public final class ThemesPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<BaseFragment> fragments = new ArrayList<>();

    public ThemesPagerAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(BaseFragment fragment) {
        fragments.add(fragment);
    }

    /** The page at position, or null when there is none. */
    public BaseFragment getFragment(int position) {
        return position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
