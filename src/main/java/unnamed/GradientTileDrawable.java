package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A rounded rectangle filled with a linear gradient between two colours. The angle is in degrees
 * as in GradientDrawable: 0 runs left to right, 90 bottom to top.
 */
public final class GradientTileDrawable extends Drawable {
    public final float cornerRadius;
    public final int startColor;
    public final int endColor;
    public final int angle;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public GradientTileDrawable(float cornerRadius, int startColor, int endColor, int angle) {
        this.cornerRadius = cornerRadius;
        this.startColor = startColor;
        this.endColor = endColor;
        this.angle = angle;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        rect.set(bounds);
        double radians = Math.toRadians(angle);
        float dx = (float) Math.cos(radians);
        // Screen y grows downwards, so a positive angle points up.
        float dy = (float) -Math.sin(radians);
        // Half the length of the bounds measured along the gradient's direction, so both colours
        // reach the corners.
        float half = (Math.abs(dx) * rect.width() + Math.abs(dy) * rect.height()) / 2f;
        float cx = rect.centerX();
        float cy = rect.centerY();
        paint.setShader(new LinearGradient(cx - dx * half, cy - dy * half, cx + dx * half, cy + dy * half,
                startColor, endColor, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
