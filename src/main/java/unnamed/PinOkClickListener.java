package unnamed;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/**
 * OK of the settings PIN dialog: a matching PIN closes the dialog with the change applied; a wrong
 * one keeps it open and shows errorRes under the field.
 */
public final class PinOkClickListener implements View.OnClickListener {
    public final TextInputLayout pinLayout;
    public final Dialog dialog;
    public final PinValidator validator;
    public final int errorRes;

    public PinOkClickListener(TextInputLayout pinLayout, Dialog dialog, PinValidator validator, int errorRes) {
        this.pinLayout = pinLayout;
        this.dialog = dialog;
        this.validator = validator;
        this.errorRes = errorRes;
    }

    @Override
    public final void onClick(View view) {
        if (validator.validate()) {
            pinLayout.setError(null);
            dialog.dismiss();
        } else {
            pinLayout.setError(view.getContext().getString(errorRes));
        }
    }
}
