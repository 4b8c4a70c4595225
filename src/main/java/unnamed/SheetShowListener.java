package unnamed;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Runs when a bottom sheet appears; kind 1 opens the file explorer's action sheet fully (no
 * half-open state) and lets its own rounded background show instead of the sheet's.
 */
public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;
    public final byte kind;

    public SheetShowListener(BottomSheetDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        switch (kind) {
            case 1:
            default: {
                View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (sheet != null) {
                    sheet.setBackgroundColor(Color.TRANSPARENT);
                }
                BottomSheetBehavior behavior = dialog.getBehavior();
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
            }
        }
    }
}
