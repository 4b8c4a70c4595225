package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A blurred snapshot of the screen behind a flyout, set as the window background while it shows.
 */
public final class BlurredBitmapDrawable extends BitmapDrawable {

    public BlurredBitmapDrawable(Bitmap bitmap) {
        super(Resources.getSystem(), bitmap);
    }
}
