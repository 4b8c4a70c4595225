package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.protheme.launcher.winx2.launcher.R;

/**
 * The views of themes_new that ThemesNewActivity uses; root and rootLayout are the same view,
 * the one the screen's reveal animation runs on.
 */
public final class ThemesNewBinding {
    public final LinearLayout root;
    public final LinearLayout rootLayout;
    public final MaterialButton actionButton;
    public final TextView titleView;

    public ThemesNewBinding(LinearLayout root, MaterialButton actionButton, TextView titleView) {
        this.root = root;
        this.rootLayout = root;
        this.actionButton = actionButton;
        this.titleView = titleView;
    }

    public static ThemesNewBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.themes_new, null, false);
        return new ThemesNewBinding(root,
                (MaterialButton) root.findViewById(R.id.action_button),
                (TextView) root.findViewById(R.id.tv_title));
    }
}
