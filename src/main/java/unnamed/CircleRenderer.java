/*
 * Draws one indicator dot on a Canvas. The caller sets the public state, centerX and centerY
 * fields before each drawCircle call. Radius, colours, stroke width and animation style all come
 * from the config held by the fill painter. The constructor builds every painter from one
 * anti-aliased fill Paint and the shared settings, but drawCircle reads only the fill painter.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class CircleRenderer {
    public final IndicatorPainter fillPainter;
    public final IndicatorPainter focusPainter;
    public final IndicatorPainter hoverPainter;
    public final IndicatorShapePainter shadowPainter;
    public final IndicatorShapePainter strokePainter;
    public final IndicatorShapePainter pressPainter;
    public final IndicatorShapePainter glowPainter;
    public final IndicatorShapePainter dotPainter;
    public final IndicatorShapePainter borderPainter;
    public final IndicatorMotionPainter iconPainter;

    public int state;
    public int centerX;
    public int centerY;

    /**
     * Each painter is handed the same basePaint object and the same settings; only the trailing
     * byte differs between them.
     */
    public CircleRenderer(IndicatorConfig settings) {
        Paint basePaint = new Paint();
        basePaint.setStyle(Paint.Style.FILL);
        basePaint.setAntiAlias(true);

        // the trailing byte selects the painter variant
        this.fillPainter = new IndicatorPainter(basePaint, settings, (byte) 0);
        this.shadowPainter = new IndicatorShapePainter(basePaint, settings, (byte) 3);
        this.strokePainter = new IndicatorShapePainter(basePaint, settings, (byte) 3);
        this.hoverPainter = new IndicatorPainter(basePaint, settings, (byte) 2);
        this.pressPainter = new IndicatorShapePainter(basePaint, settings, (byte) 3);
        this.focusPainter = new IndicatorPainter(basePaint, settings, (byte) 1);
        this.iconPainter = new IndicatorMotionPainter(basePaint, settings, (byte) 2);
        this.glowPainter = new IndicatorShapePainter(basePaint, settings, (byte) 3);
        this.borderPainter = new IndicatorShapePainter(basePaint, settings, (byte) 3);
        this.dotPainter = new IndicatorShapePainter(basePaint, settings, (byte) 3);
    }

    /**
     * The result depends on the current state, centerX and centerY fields, so they must be set
     * first; special chooses which scaling animation applies.
     */
    public final void drawCircle(Canvas canvas, boolean special) {
        int currentState = state;
        int x = centerX;
        int y = centerY;

        IndicatorPainter painter = fillPainter;
        IndicatorConfig settings = (IndicatorConfig) painter.config;

        float radius = settings.radius;
        int stroke = settings.strokeWidth;
        float scale = settings.scaleFactor;
        int primaryColor = settings.selectedColor;
        int secondaryColor = settings.unselectedColor;
        int primaryCode = settings.selectedPosition;

        IndicatorAnimation style = settings.getAnimationType();
        // SCALE enlarges the dot only when special is false, and SCALE_DOWN only when it is true;
        // e.g. a radius of 6 with scaleFactor 1.5 is drawn at 9.
        boolean scaleUp = style == IndicatorAnimation.SCALE && !special;
        boolean scaleDown = style == IndicatorAnimation.SCALE_DOWN && special;
        if (scaleUp || scaleDown) radius *= scale;

        // A dot whose state equals selectedPosition is the selected one and gets selectedColor;
        // every other dot gets unselectedColor.
        int usedColor = currentState == primaryCode ? primaryColor : secondaryColor;

        Paint paint;
        // Under FILL an unselected dot is drawn as a ring with the stroke paint at strokeWidth;
        // selected dots and all other styles use the solid fill paint.
        if (style == IndicatorAnimation.FILL && currentState != primaryCode) {
            paint = (Paint) painter.strokePaint;
            paint.setStrokeWidth(stroke);
        } else {
            paint = (Paint) painter.fillPaint;
        }

        // The colour is set just before drawing because the same Paint objects are reused for
        // every dot.
        paint.setColor(usedColor);
        canvas.drawCircle(x, y, radius, paint);
    }
}
