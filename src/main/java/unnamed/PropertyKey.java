package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The key of one semantics property (see SemanticsKeys). When a node merges the configs of its
 * descendants, a list-valued key (content description, text) joins the parent's and the child's
 * lists; any other key keeps the parent's value and takes the child's only where the parent has
 * none.
 */
public final class PropertyKey {
    public final String name;
    public final boolean joinsLists;

    public PropertyKey(String name, boolean joinsLists) {
        this.name = name;
        this.joinsLists = joinsLists;
    }

    /** The merged value of this key: parentValue is null when the parent does not have it. */
    public Object merge(Object parentValue, Object childValue) {
        if (parentValue == null) {
            return childValue;
        }
        if (joinsLists && childValue != null) {
            List joined = new ArrayList((List) parentValue);
            joined.addAll((List) childValue);
            return joined;
        }
        return parentValue;
    }

    @Override
    public String toString() {
        return "AccessibilityKey: " + name;
    }
}
