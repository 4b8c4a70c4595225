package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Runs when a dialog closes, by kind: 0 lets the owner of the dialog drop it (the DialogHolder
 * of the app-status dialog; AdFreeHourDialog uses it too), 14 ends the remove-ads prompt, 22
 * closes the SD-card access prompt and the go-to-path dialog over the file explorer, 18 follows
 * the This PC properties dialog.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final byte kind;

    public DismissListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        final Object target = this.target;
        switch (kind) {
            case 0:
                // The app-status dialog's holder drops the closed dialog, so it no longer counts
                // it as open or keeps its views alive. An AdFreeHourDialog checks isShowing() on
                // its own dialog, so it needs nothing here.
                if (target instanceof DialogHolder) {
                    ((DialogHolder) target).dialog = null;
                }
                return;
            case 14:
                // The prompt's answer is handled by its buttons, and the "shown" flag is written
                // only after show() succeeded, so closing it leaves nothing more to do.
                return;
            case 18:
                // The This PC properties dialog: its info lets go of the activity it was built
                // for.
                ((ThisPcDialogInfo) target).activity = null;
                return;
            case 22:
            default: {
                // The rename or new-folder field below the prompt may still hold the keyboard;
                // it is closed so the file list is visible again.
                Activity activity = (Activity) target;
                View focus = activity.getCurrentFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null && focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
                return;
            }
        }
    }
}
