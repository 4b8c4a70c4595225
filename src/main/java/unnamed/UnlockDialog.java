/*
 * Builds a themed dialog with a numeric, password-style PIN field and compares the entry with the
 * stored hide-app PIN when OK is tapped. A match closes the dialog and runs onUnlocked; a mismatch
 * shows a toast and opens a new prompt, so the prompt returns until the right PIN is entered or
 * Cancel is tapped.
 */
package unnamed;

import android.app.Activity;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.protheme.launcher.winx2.launcher.R;

/**
 * Asks for the stored PIN before a locked screen is used: the right PIN runs onUnlocked; Cancel
 * closes the activity that onCancel was made for (ImageScaleDelegate kind 13 keeps it as owner).
 */
public final class UnlockDialog {

    private UnlockDialog() {
    }

    public static void show(Activity activity, Runnable onUnlocked, ImageScaleDelegate onCancel) {
        DialogBuilder builder = new DialogBuilder(new ThemedContext(activity, R.style.PinDialogTheme), 0);
        View pinView = LayoutInflater.from(builder.params.context).inflate(R.layout.pin_entry_dialog_layout, null);
        EditText pinInput = pinView.findViewById(R.id.et_pin);
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        String pin = LauncherUtils.getHideAppPin(activity);
        if (pin != null && !pin.isEmpty()) {
            // The field takes at most as many characters as the stored PIN; with no stored PIN it
            // has no cap.
            pinInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pin.length())});
        }
        builder.params.title = activity.getString(R.string.enter_pin);
        builder.params.view = pinView;
        // Not cancelable, so only the two buttons close the prompt.
        builder.params.cancelable = false;
        builder.setPositiveButton(activity.getString(android.R.string.ok), (dialog, which) -> {
            if (pin != null && pin.equals(pinInput.getText().toString())) {
                dialog.dismiss();
                onUnlocked.run();
            } else {
                ToastUtils.makeText(activity, activity.getString(R.string.pin_incorrect), 0).show();
                dialog.dismiss();
                show(activity, onUnlocked, onCancel);
            }
        });
        builder.setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
            // With no onCancel, or an owner that is not an Activity, Cancel only dismisses the
            // prompt.
            if (onCancel != null && onCancel.owner instanceof Activity) {
                ((Activity) onCancel.owner).finish();
            }
        });
        AppAlertDialog dialog = builder.create();
        dialog.show();
        pinInput.requestFocus();
    }
}
