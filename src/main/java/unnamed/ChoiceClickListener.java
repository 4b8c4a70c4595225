package unnamed;

import android.content.DialogInterface;

/**
 * Row click in a single-choice settings list. The dialog closes and, when the choice differs from
 * the current one, listener gets it: kind 0 the desktop grid list, whose rows start at four
 * columns, so listener gets the column count; kind 1 the nav keys list, listener gets the row.
 * Made with a PurchaseData, it is a button of the home screen's remove-ads prompt instead.
 */
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener listener;
    public final int current;
    public final byte kind;

    /** The remove-ads prompt whose button this is (kind 1 Yes, 0 No); null for a choice list. */
    public final PurchaseData prompt;

    public ChoiceClickListener(DialogInterface.OnClickListener listener, int current, byte kind) {
        this.listener = listener;
        this.current = current;
        this.kind = kind;
        this.prompt = null;
    }

    public ChoiceClickListener(PurchaseData prompt, byte kind) {
        this.listener = null;
        this.current = -1;
        this.kind = kind;
        this.prompt = prompt;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (prompt != null) {
            // Yes opens the premium offer; No only closes the prompt.
            dialog.dismiss();
            if (kind == 1) {
                prompt.showRemoveAdsOffer();
            }
            return;
        }
        int choice = kind == 0 ? which + 4 : which;
        dialog.dismiss();
        if (choice != current) {
            listener.onClick(dialog, choice);
        }
    }
}
