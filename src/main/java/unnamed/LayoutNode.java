package unnamed;

import android.view.View;

/**
 * A layout tree node as autofill sees it: its semantics id, its bounds state (-4 while it has no
 * bounds) and the view that hosts it, null while the node is detached.
 */
public class LayoutNode extends LayoutTreeNode {
    /** The alignment of a node that is aligned to nothing. */
    public static final Object NONE = new Object();

    public int id;
    public int state;
    public View ownerView;

    public View getOwner() {
        return ownerView;
    }
}
