package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/** Card of the fonts list: preview, name, download count and apply button. */
public final class FontViewHolder extends RecyclerViewHolder {
    public ImageView preview;
    public Button applyButton;
    public TextView fontName;
    public TextView downloads;

    public FontViewHolder(View itemView) {
        super(itemView);
    }
}
