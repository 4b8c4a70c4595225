package unnamed;

import com.protheme.launcher.winx2.launcher.R;

/**
 * The entries of a desktop widget's context menu, with their label and icon.
 */
public enum WidgetMenuAction {
    RECONFIGURE(R.string.reconfigure, R.drawable.widget_reconfigure),
    WATCH_FACE_STYLE(R.string.watch_face_style, R.drawable.watch_face_style),
    GET_FOR_WATCH(R.string.get_for_watch, R.drawable.get_for_watch),
    RESET_SIZE(R.string.reset_size, R.drawable.reset_size),
    REMOVE(R.string.remove, R.drawable.remove);

    public final int labelRes;
    public final int iconRes;

    WidgetMenuAction(int labelRes, int iconRes) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }
}
