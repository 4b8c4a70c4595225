package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.calroro.w10launcher.model.AppDetail;

/**
 * The "more" popup of an app in the start menu or taskbar: the app, its slot, the section it was
 * opened from, the popup and the view it is anchored to.
 */
public final class MorePopupState {
    public final Activity activity;
    public final AppDetail appDetail;
    public final int position;
    public final String section;
    public final PopupWindow popup;
    public final View anchor;

    public MorePopupState(Activity activity, AppDetail appDetail, int position, String section, PopupWindow popup, View anchor) {
        this.activity = activity;
        this.appDetail = appDetail;
        this.position = position;
        this.section = section;
        this.popup = popup;
        this.anchor = anchor;
    }
}
