package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Helpers for dialogs with their own content, such as the PIN entry dialog.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** Inflates layoutRes in the builder's themed context, to be set as the dialog's view. */
    public static View inflateContentView(DialogBuilder builder, int layoutRes) {
        return LayoutInflater.from(builder.params.context).inflate(layoutRes, null, false);
    }

    /**
     * Styles the PIN field: a toggle that shows or hides the digits, and room kept for the error
     * line so that an error does not move the buttons.
     */
    public static void applyInputStyle(TextInputLayout[] layouts) {
        for (TextInputLayout layout : layouts) {
            if (layout == null) {
                continue;
            }
            layout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
            layout.setErrorEnabled(true);
        }
    }

    /** When dialog shows, input takes the focus and the soft keyboard opens for it. */
    public static void showKeyboardOnShow(AppAlertDialog dialog, EditText input) {
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialog.setOnShowListener((DialogInterface d) -> {
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
