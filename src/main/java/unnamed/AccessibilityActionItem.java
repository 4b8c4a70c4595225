package unnamed;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * An accessibility action (an id such as android.R.id.accessibilityActionPageLeft and an optional
 * label) that ViewAccessibility puts on a view, as the desktop pager does for its page actions.
 */
public class AccessibilityActionItem extends AccessibilityNodeInfoCompat.AccessibilityActionCompat {

    public AccessibilityActionItem(int actionId, CharSequence label) {
        super(actionId, label);
    }
}
