/*
 * Draws a clock face into the drawable's bounds: a translucent disc, twelve short marks and an
 * hour and a minute hand, all with the two paints set up in the constructor. draw reads the
 * current time on every call, so the hands move only when something redraws the drawable. setAlpha
 * and setColorFilter change both paints together and then ask for a redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.Calendar;

/**
 * Preview of the analog clock widget: a round face with twelve hour marks and the hour and minute
 * hands at the time of each draw.
 */
public final class AnalogClockDrawable extends Drawable {
    public final float density;
    public final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnalogClockDrawable(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
        // White at alpha 0x33, a faint disc; setAlpha scales against this base alpha.
        facePaint.setColor(0x33FFFFFF);
        handPaint.setColor(Color.WHITE);
        handPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        // Half the shorter side keeps the face inside non-square bounds, e.g. 200 by 100 pixels
        // gives a radius of 50 around the centre.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(cx, cy, radius, facePaint);
        // Hour marks run from 90% to 100% of the radius.
        handPaint.setStrokeWidth(radius * 0.03f);
        for (int i = 0; i < 12; i++) {
            // Mark i sits i times 30 degrees clockwise from twelve o'clock; x takes the sine and y
            // subtracts the cosine because screen y grows downward.
            double angle = Math.toRadians(i * 30);
            float sin = (float) Math.sin(angle);
            float cos = (float) Math.cos(angle);
            canvas.drawLine(cx + sin * radius * 0.85f, cy - cos * radius * 0.85f, cx + sin * radius * 0.95f, cy - cos * radius * 0.95f, handPaint);
        }
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.MINUTE);
        // The hour hand moves on with the minutes, e.g. 3:30 points halfway between 3 and 4.
        float hourAngle = (now.get(Calendar.HOUR) + minute / 60f) * 30f;
        drawHand(canvas, cx, cy, hourAngle, radius * 0.5f, radius * 0.07f);
        // Six degrees per minute, e.g. minute 15 gives 90 degrees and points to three o'clock.
        drawHand(canvas, cx, cy, minute * 6f, radius * 0.75f, radius * 0.045f);
    }

    private void drawHand(Canvas canvas, float cx, float cy, float degrees, float length, float width) {
        double angle = Math.toRadians(degrees);
        handPaint.setStrokeWidth(width);
        canvas.drawLine(cx, cy, cx + (float) Math.sin(angle) * length, cy - (float) Math.cos(angle) * length, handPaint);
    }

    @Override
    public final int getIntrinsicWidth() {
        // 96 dp in pixels, e.g. density 2 gives 192.
        return Math.round(96 * density);
    }

    @Override
    public final int getIntrinsicHeight() {
        return Math.round(96 * density);
    }

    @Override
    public final void setAlpha(int alpha) {
        // Maps 0..255 onto 0..0x33, so full alpha 255 restores the base 0x33 and 128 gives 25.
        facePaint.setAlpha(alpha * 0x33 / 255);
        handPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        facePaint.setColorFilter(colorFilter);
        handPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
