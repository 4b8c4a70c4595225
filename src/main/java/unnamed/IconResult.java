package unnamed;

import android.graphics.Bitmap;

/**
 * The bitmap a Fetcher loaded for a request.
 */
public final class IconResult {
    public final Bitmap bitmap;

    public IconResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
