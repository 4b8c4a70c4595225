package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Looks up the views that a screen binds from its inflated root, the way a generated view binding
 * does: only below the root's direct children, so the root itself never matches.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * Returns the first view with id found in one of rootView's children (searching each child's
     * subtree), or null when rootView is not a ViewGroup or holds no such view.
     */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Same as findChildViewById. */
    public static View findById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }
}
