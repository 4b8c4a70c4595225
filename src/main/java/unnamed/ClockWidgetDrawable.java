/*
 * Draws a preview of the digital clock widget as a Drawable. The constructor sets the colours,
 * alignment and typeface once. Each draw reads the bounds and the current time again, but nothing
 * here schedules a redraw, so the time shown advances only when the host draws again. setAlpha and
 * setColorFilter apply to all three paints and invalidate, so a change shows on the next draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;

import java.util.Date;

/**
 * Preview of the digital clock widget: the time in the user's 12/24-hour format over the date,
 * white on a translucent rounded card, as of each draw.
 */
public final class ClockWidgetDrawable extends Drawable {
    public final Context context;
    public final float density;
    public final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint datePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF card = new RectF();

    public ClockWidgetDrawable(Context context) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
        // The card's base alpha is 0x33 (51 of 255); setAlpha scales from this value rather than
        // replacing it.
        cardPaint.setColor(0x33FFFFFF);
        timePaint.setColor(Color.WHITE);
        timePaint.setTextAlign(Paint.Align.CENTER);
        timePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        datePaint.setColor(Color.WHITE);
        datePaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        card.set(bounds);
        // The corner radius is 8dp converted to pixels, so at density 2 it is 16px.
        float radius = 8 * density;
        canvas.drawRoundRect(card, radius, radius, cardPaint);
        Date now = new Date();
        // getTimeFormat follows the device's 12/24-hour setting, while the date pattern is fixed.
        String time = DateFormat.getTimeFormat(context).format(now);
        String date = DateFormat.format("EEE, MMM d", now).toString();
        // The time takes 40% of the height and the date 15%, both centred.
        timePaint.setTextSize(bounds.height() * 0.4f);
        datePaint.setTextSize(bounds.height() * 0.15f);
        float cx = bounds.exactCenterX();
        // Baselines sit at 55% and 80% of the height: for 80px bounds, the 32px time sits at
        // top+44 and the 12px date at top+64.
        canvas.drawText(time, cx, bounds.top + bounds.height() * 0.55f, timePaint);
        canvas.drawText(date, cx, bounds.top + bounds.height() * 0.8f, datePaint);
    }

    @Override
    public final int getIntrinsicWidth() {
        // The intrinsic size is 160x80dp, a 2:1 card, so at density 2 it is 320x160px.
        return Math.round(160 * density);
    }

    @Override
    public final int getIntrinsicHeight() {
        return Math.round(80 * density);
    }

    @Override
    public final void setAlpha(int alpha) {
        // With integer math, alpha 255 keeps 51 and alpha 128 gives 128*51/255 = 25.
        cardPaint.setAlpha(alpha * 0x33 / 255);
        timePaint.setAlpha(alpha);
        datePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        cardPaint.setColorFilter(colorFilter);
        timePaint.setColorFilter(colorFilter);
        datePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
