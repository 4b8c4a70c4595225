package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.protheme.launcher.winx2.launcher.R;

/**
 * Row of the app-shortcut list: the shortcut's icon and label. Its position names the shortcut
 * that a click starts.
 */
public final class PopupShortcutPosition extends RecyclerViewHolder {
    public final ImageView icon;
    public final TextView label;

    public PopupShortcutPosition(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.iv_shortcut_icon);
        this.label = (TextView) view.findViewById(R.id.tv_shortcut_label);
    }
}
