package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of the widget picker's two-column list: featured widgets take one column, headers,
 * categories and apps the whole row.
 */
public final class SpanSizeHandler extends GridLayoutManager.SpanSizeLookup {
    public final WidgetPickerDialog picker;
    public final byte kind;

    public SpanSizeHandler(WidgetPickerDialog picker, byte kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int position) {
        return picker.adapter.isFullSpan(position) ? 2 : 1;
    }
}
