package unnamed;

import android.content.DialogInterface;

/**
 * Row click of a single-choice dialog list: keeps the clicked row in selectedIndex[0] for the
 * dialog's OK button to read. Kind 1 is the particle effect list.
 */
public final class SingleChoiceListener implements DialogInterface.OnClickListener {
    public final int[] selectedIndex;
    public final byte kind;

    public SingleChoiceListener(int[] selectedIndex, byte kind) {
        this.selectedIndex = selectedIndex;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        selectedIndex[0] = which;
    }
}
