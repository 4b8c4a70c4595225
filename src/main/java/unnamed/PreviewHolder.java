package unnamed;

import android.widget.ImageView;

/**
 * The preview images of one page: page is the page they show now, previewViews one view per slot.
 */
public final class PreviewHolder {
    public int page;
    public final ImageView[] previewViews;

    public PreviewHolder(ImageView[] previewViews) {
        this.previewViews = previewViews;
    }
}
