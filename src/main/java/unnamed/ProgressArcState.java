/*
 * Holds drawing state for an arc: a bounds rectangle, two paints, and public angle, width, alpha
 * and colour fields. The constructor sets a 5-unit stroke width and full alpha of 255. It also
 * makes the stroke paint anti-aliased with square caps and sets the fill paint to transparent.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public final class ProgressArcState {
    public final RectF bounds;
    public final Paint strokePaint;
    public final Paint fillPaint;

    public float progress;
    public float rotation;
    public float offset;
    public float sweepAngle;
    public float startAngle;
    public float trackStart;
    public float trackSweep;
    public float strokeWidth;
    public int alpha;
    public int[] colors;
    public int colorIndex;
    public int alphaStep;

    public ProgressArcState() {
        bounds = new RectF();
        strokePaint = new Paint();
        // Configured below but never kept.
        Paint paint = new Paint();
        fillPaint = new Paint();
        progress = 0.0f;
        rotation = 0.0f;
        offset = 0.0f;
        // The angle fields and colorIndex stay 0, and colors stays null, until something assigns
        // them.
        strokeWidth = 5.0f;
        alpha = 255;
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        fillPaint.setColor(Color.TRANSPARENT);
    }
}
