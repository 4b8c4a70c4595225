package unnamed;

import android.view.autofill.AutofillValue;

/**
 * The autofill value that a node reports as its content.
 */
public final class TextValue {
    public final AutofillValue value;

    public TextValue(AutofillValue value) {
        this.value = value;
    }
}
