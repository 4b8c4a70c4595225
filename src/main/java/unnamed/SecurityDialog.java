package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.calroro.w10launcher.util.o_2;
import com.google.android.material.textfield.TextInputLayout;
import com.protheme.launcher.winx2.launcher.R;

/**
 * The dialog that sets the PIN of hidden and locked apps when none is set yet: the new PIN and its
 * confirmation. Once the PIN is stored the dialog closes and onPinSet runs.
 */
public final class SecurityDialog implements View.OnClickListener {
    public final Activity activity;
    public final Runnable onPinSet;
    public AppAlertDialog dialog;
    public TextInputLayout newPinLayout;
    public TextInputLayout confirmPinLayout;

    public SecurityDialog(Activity activity, Runnable onPinSet) {
        this.activity = activity;
        this.onPinSet = onPinSet;
    }

    public final void show() {
        Activity activity = this.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogBuilder builder = new DialogBuilder(new ThemedContext(activity, R.style.AlertDialogCustom), 0);
        View view = LayoutInflater.from(builder.params.context).inflate(R.layout.security_dialog_layout, null);
        newPinLayout = view.findViewById(R.id.til_new_pin);
        confirmPinLayout = view.findViewById(R.id.til_confirm_pin);
        AlertParams params = builder.params;
        params.title = activity.getString(R.string.set_pin);
        params.view = view;
        params.cancelable = false;
        // The OK listener is set after show() so that a wrong entry keeps the dialog open.
        builder.setPositiveButton(activity.getString(android.R.string.ok), null);
        builder.setNegativeButton(activity.getString(R.string.cancel), null);
        dialog = builder.create();
        dialog.show();
        View okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (okButton != null) {
            okButton.setOnClickListener(this);
        }
    }

    /** OK: a non-empty PIN that equals its confirmation is stored and the dialog closes. */
    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        newPinLayout.setError(null);
        confirmPinLayout.setError(null);
        String pin = textOf(newPinLayout);
        if (pin.isEmpty()) {
            newPinLayout.setError(activity.getString(R.string.pin_empty));
            return;
        }
        if (!pin.equals(textOf(confirmPinLayout))) {
            confirmPinLayout.setError(activity.getString(R.string.pins_do_not_match));
            return;
        }
        o_2.setAppPin(activity, pin);
        dialog.dismiss();
        if (onPinSet != null) {
            onPinSet.run();
        }
    }

    private static String textOf(TextInputLayout layout) {
        EditText editText = layout.getEditText();
        return editText == null ? "" : editText.getText().toString();
    }
}
