package unnamed;

import android.app.Dialog;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Holds what a dialog's listeners share: the activity, the data shown, the dialog once built
 * (dropped again when it closes) and the fragment that hosts it, if any.
 */
public final class DialogHolder {

    public final int kind;
    public MainActivity activity;
    public Object status;
    public Dialog dialog;
    public Object fragment;

    public DialogHolder(int kind) {
        this.kind = kind;
    }
}
