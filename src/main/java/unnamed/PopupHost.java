package unnamed;

import android.widget.PopupWindow;

/** Something that shows a popup window; a back press (ActionRunner kind 0) dismisses it. */
public class PopupHost {
    public final PopupWindow popup;

    public PopupHost(PopupWindow popup) {
        this.popup = popup;
    }
}
