package unnamed;

import android.view.View;

/**
 * Widens the widget picker's search box (search mode) when the search field takes focus; the
 * cancel button narrows it again.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final WidgetPickerDialog picker;
    public final byte kind;

    public FocusChangeHandler(WidgetPickerDialog picker, byte kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            picker.setDetailMode(true);
        }
    }
}
