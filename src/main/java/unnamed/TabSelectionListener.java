package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * Follows the tabs of a screen, picked by kind. Kind 0 (target: a ProfileFragment): a selected
 * tab becomes the current tab and its applied items are loaded.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final Object target;
    public final byte kind;

    public TabSelectionListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (kind) {
            default: {
                ProfileFragment fragment = (ProfileFragment) target;
                fragment.currentTab = (String) tab.getTag();
                fragment.loadTabContent(fragment.currentTab);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
