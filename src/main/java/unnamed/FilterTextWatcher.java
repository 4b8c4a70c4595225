package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters a dialog's list with the text typed in its search field (DispatchTask3's default kind).
 */
public final class FilterTextWatcher implements TextWatcher {

    public final Object holder;

    public FilterTextWatcher(Object holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        new DispatchTask3(s.toString(), this, (byte) 29).run();
    }
}
