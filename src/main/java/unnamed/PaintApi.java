package unnamed;

import android.graphics.BlendMode;
import android.graphics.Paint;

/**
 * Paint calls that exist from API 29: wide-gamut colours and blend modes. Blend mode numbers
 * follow the order of android.graphics.BlendMode.
 */
public final class PaintApi {
    public static final PaintApi api = new PaintApi();

    private PaintApi() {
    }

    public long getColorValue(Paint paint) {
        return paint.getColorLong();
    }

    public void setColorValue(Paint paint, long color) {
        paint.setColor(color);
    }

    public void setBlendModeValue(Paint paint, int mode) {
        BlendMode[] modes = BlendMode.values();
        paint.setBlendMode(mode >= 0 && mode < modes.length ? modes[mode] : BlendMode.SRC_OVER);
    }
}
