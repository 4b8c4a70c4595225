package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;

/**
 * An accessibility command picked by kind. Kind 22 (target: the kind 19 ViewItemRepository): pages
 * forward in the ViewPager2 that the action is performed on.
 */
public final class ViewCommand implements AccessibilityViewCommand {
    public final Object target;
    public final byte kind;

    public ViewCommand(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        switch (kind) {
            case 22: {
                ViewPager2 pager = (ViewPager2) view;
                // Paging from an accessibility action respects a pager that ignores user input.
                if (pager.isUserInputEnabled()) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                }
                return true;
            }
            default:
                return false;
        }
    }
}
