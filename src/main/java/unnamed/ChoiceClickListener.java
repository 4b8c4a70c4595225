package unnamed;

import android.content.DialogInterface;

/**
 * Row click in a single-choice settings list. The dialog closes and, when the choice differs from
 * the current one, listener gets it: kind 0 the desktop grid list, whose rows start at four
 * columns, so listener gets the column count; kind 1 the nav keys list, listener gets the row.
 */
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener listener;
    public final int current;
    public final byte kind;

    public ChoiceClickListener(DialogInterface.OnClickListener listener, int current, byte kind) {
        this.listener = listener;
        this.current = current;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int choice = kind == 0 ? which + 4 : which;
        dialog.dismiss();
        if (choice != current) {
            listener.onClick(dialog, choice);
        }
    }
}
