/*
 * Static helpers that set notification action hints to 0 and add a text-change type to an
 * accessibility event based on a node's semantics.
 */
package unnamed;

import android.app.Notification;
import android.view.accessibility.AccessibilityEvent;

public abstract class NotificationAccessHelper {

    public static void setNoEmphasisHint(Notification.Action.Builder builder) {
        builder.setEmphasisHint(0);
    }

    public static void setNoStyleHint(Notification.Action.Builder builder) {
        builder.setStyleHint(0);
    }

    public static final void addTextChangeTypes(AccessibilityNode accessibilityNode, AccessibilityEvent accessibilityEvent) {
        NodeInfo nodeInfo = accessibilityNode.info;
        // Editable text takes the ThrowUtils2.fail path and leaves the event untouched.
        if (nodeInfo.config.get(SemanticsProperties.EditableText) != null) {
            ThrowUtils2.fail();
            return;
        }
        // Adds bit 1 only when a text substitution is present, keeping the event's existing types.
        accessibilityEvent.setTextChangeTypes((nodeInfo.config.get(SemanticsProperties.TextSubstitution) != null ? 1 : 0) | accessibilityEvent.getTextChangeTypes());
    }
}
