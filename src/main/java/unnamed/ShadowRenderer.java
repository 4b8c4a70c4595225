package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the soft drop shadow under desktop icons. One renderer per process; its blur radius and
 * offset come from the display density.
 */
public final class ShadowRenderer {
    private static ShadowRenderer renderer;

    /** Opacity of the full-strength shadow, 0 to 255. */
    private static final int SHADOW_ALPHA = 0x50;

    public final float blurRadius;
    public final float offsetY;

    private ShadowRenderer(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        this.blurRadius = 1.5F * density;
        this.offsetY = 1.0F * density;
    }

    public static synchronized ShadowRenderer getRenderer(Context context) {
        if (renderer == null) {
            renderer = new ShadowRenderer(context.getApplicationContext());
        }
        return renderer;
    }

    /** The bitmap over its shadow at full strength, in a new bitmap of the same size. */
    public Bitmap addShadow(Bitmap bitmap) {
        return applyTint(bitmap, 1.0F);
    }

    /**
     * The bitmap over its shadow, whose darkness is scaled by strength (0 to 1): themed icons on a
     * dark base get a lighter shadow. The result is a new bitmap of the same size.
     */
    public Bitmap applyTint(Bitmap bitmap, float strength) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Bitmap alpha = bitmap.extractAlpha();
        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        shadowPaint.setColor(0xFF000000);
        shadowPaint.setAlpha(Math.round(SHADOW_ALPHA * Math.max(0.0F, Math.min(1.0F, strength))));
        if (blurRadius > 0.0F) {
            shadowPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        }
        canvas.drawBitmap(alpha, 0.0F, offsetY, shadowPaint);
        alpha.recycle();
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
