package unnamed;

import android.widget.PopupWindow;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Runs when a popup opened by an ActionClickListener2 closes. Kind 0 (the start menu's "more"
 * popup): the focus goes back to the start menu that opened it.
 */
public final class ActionDismissListener implements PopupWindow.OnDismissListener {
    public final ActionClickListener2 listener;
    public final byte kind;

    public ActionDismissListener(ActionClickListener2 listener, byte kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        if (kind == 0) {
            MainActivity mainActivity = (MainActivity) listener.host.host;
            if (mainActivity.startMenu != null) {
                mainActivity.startMenu.requestFocus();
            }
        }
    }
}
