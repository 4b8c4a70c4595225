package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import java.util.ArrayList;

/**
 * The custom accessibility actions of a view, kept in the same view tag as ViewCompat keeps them,
 * and the event that tells accessibility services that a view's state changed.
 */
public final class ViewAccessibility {

    private ViewAccessibility() {
    }

    /** Drops the action with actionId from view's actions; callers then call notifyStateChanged. */
    public static void removeActionWithId(View view, int actionId) {
        ArrayList<?> actions = (ArrayList<?>) view.getTag(androidx.core.R.id.tag_accessibility_actions);
        if (actions == null) {
            return;
        }
        for (int i = 0; i < actions.size(); i++) {
            if (((AccessibilityNodeInfoCompat.AccessibilityActionCompat) actions.get(i)).getId() == actionId) {
                actions.remove(i);
                return;
            }
        }
    }

    /**
     * Puts action on view with command run when a service performs it, in place of any action
     * with the same id, and notifies the services.
     */
    public static void replaceAction(View view, AccessibilityNodeInfoCompat.AccessibilityActionCompat action,
            AccessibilityViewCommand command) {
        ViewCompat.replaceAccessibilityAction(view, action, null, command);
    }

    /**
     * Tells enabled accessibility services that view changed (changeType is an
     * AccessibilityEvent.CONTENT_CHANGE_TYPE_* mask, 0 for undefined): live regions and visible
     * panes send their own event, other views have their parent report the changed subtree.
     */
    public static void notifyStateChanged(View view, int changeType) {
        AccessibilityManager manager = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager == null || !manager.isEnabled()) {
            return;
        }
        CharSequence paneTitle = ViewCompat.getAccessibilityPaneTitle(view);
        boolean visiblePane = paneTitle != null && view.isShown() && view.getWindowVisibility() == View.VISIBLE;
        if (ViewCompat.getAccessibilityLiveRegion(view) != ViewCompat.ACCESSIBILITY_LIVE_REGION_NONE || visiblePane) {
            AccessibilityEvent event = AccessibilityEvent.obtain();
            event.setEventType(visiblePane ? AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                    : AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
            event.setContentChangeTypes(changeType);
            if (visiblePane) {
                event.getText().add(paneTitle);
                ViewCompat.setImportantForAccessibility(view, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
            view.sendAccessibilityEventUnchecked(event);
            return;
        }
        ViewParent parent = view.getParent();
        if (parent != null) {
            try {
                parent.notifySubtreeAccessibilityStateChanged(view, view, changeType);
            } catch (AbstractMethodError e) {
                Log.e("ViewCompat", parent.getClass().getSimpleName()
                        + " does not fully implement ViewParent", e);
            }
        }
    }
}
