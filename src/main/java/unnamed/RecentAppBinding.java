package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of a recent apps grid item: its root and the icon (child). */
public final class RecentAppBinding {
    public final ConstraintLayout root;
    public final View child;
    public final byte kind;

    public RecentAppBinding(ConstraintLayout root, View child, byte kind) {
        this.root = root;
        this.child = child;
        this.kind = kind;
    }
}
