/*
 * Wraps the inflated settings layout, whose root must be a RelativeLayout. inflate always inflates
 * the view detached, adds it to the parent itself when asked, then passes the root to bind, which
 * casts it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.protheme.launcher.winx2.launcher.R;

/**
 * View binding of layout settings, the launcher settings screen: its root. The screen looks up
 * the other views itself.
 */
public final class SettingsBinding {
    public final RelativeLayout root;

    private SettingsBinding(RelativeLayout root) {
        this.root = root;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root rather than the parent. If
        // attachToParent is true with a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root view of any other type throws ClassCastException.
        return new SettingsBinding((RelativeLayout) rootView);
    }
}
