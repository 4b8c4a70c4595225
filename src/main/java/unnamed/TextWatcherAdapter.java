package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Filters the widget picker's list as the search text changes; the clear button shows while there
 * is text, the empty view when nothing matches.
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final WidgetPickerDialog picker;
    public final byte kind;

    public TextWatcherAdapter(WidgetPickerDialog picker, byte kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        String query = text.toString().trim().toLowerCase(java.util.Locale.getDefault());
        WidgetPickerAdapter adapter = picker.adapter;
        adapter.query = query;
        adapter.applyFilter();
        picker.clearButton.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        picker.emptyView.setVisibility(picker.progressView.getVisibility() != View.VISIBLE && adapter.itemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
