package unnamed;

import android.view.View;

/** A click listener picked by kind. Kind 6 is the close button of the premium features dialog. */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public ClickDispatcher(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 6:
            default: {
                // Closing the dialog runs its dismiss listener, which stops the countdown.
                PremiumFeaturesDialog premiumFeaturesDialog = (PremiumFeaturesDialog) this.target;
                if (premiumFeaturesDialog.dialog != null) {
                    LauncherUtil.dismissDialogSafely(premiumFeaturesDialog.dialog);
                }
                break;
            }
        }
    }
}
