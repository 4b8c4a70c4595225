/*
 * Holds a context and a message; show() builds a dialog themed with the AlertDialogWfm style, sets
 * the message, adds an OK button with no listener of its own and returns the shown dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.protheme.launcher.winx2.launcher.R;

/** A file explorer dialog that shows one message with an OK button. */
public final class MessagePrompt {
    public final Context context;
    public final String message;

    public MessagePrompt(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public final Dialog show() {
        DialogBuilder dialog = new DialogBuilder(new ThemedContext(context, R.style.AlertDialogWfm), 0);
        dialog.params.message = message;
        dialog.setPositiveButton(android.R.string.ok, null);
        return dialog.show();
    }
}
