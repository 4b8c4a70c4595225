package unnamed;

import android.view.View;

import com.calroro.w10launcher.model.FontItem;

/** Kind 0: the apply button of a font card selects that font in the adapter. */
public final class ApplyFontClickListener implements View.OnClickListener {
    public final MultiTypeAdapter2 adapter;
    public final FontItem fontItem;
    public final int position;
    public final byte kind;

    public ApplyFontClickListener(MultiTypeAdapter2 adapter, FontItem fontItem, int position, byte kind) {
        this.adapter = adapter;
        this.fontItem = fontItem;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        adapter.selectFont(fontItem, position);
    }
}
