package unnamed;

import android.content.DialogInterface;

/**
 * Runs when a dialog closes, by kind. Kind 4 follows the premium features dialog: its offer
 * countdown is cancelled so it stops writing into the closed dialog's timer view.
 */
public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final Object target;
    public final byte kind;

    public DismissDispatcher(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 4:
            default: {
                PremiumFeaturesDialog premiumFeaturesDialog = (PremiumFeaturesDialog) this.target;
                if (premiumFeaturesDialog.timer != null) {
                    premiumFeaturesDialog.timer.cancel();
                    premiumFeaturesDialog.timer = null;
                }
                break;
            }
        }
    }
}
