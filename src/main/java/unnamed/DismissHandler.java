package unnamed;

import android.content.DialogInterface;

/**
 * Dismiss listener picked by kind. Kind 8: the widget picker closed; its keyboard is hidden and the
 * loaded app widgets are dropped.
 */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final Object target;
    public final byte kind;

    public DismissHandler(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 8: {
                WidgetPickerDialog picker = (WidgetPickerDialog) target;
                ClickHandler.hideKeyboard(picker.activity, picker.searchField);
                picker.selectedItems.clear();
                return;
            }
            default:
                return;
        }
    }
}
