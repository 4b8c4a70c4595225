package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import java.util.Calendar;

/**
 * A watch face placed on the desktop (widget ids from 1900000000 on), drawn from the instance its
 * url describes: an analog dial with the current time and the second hand the instance asks for.
 * In idle mode a tap shows the second hand again for the idle time.
 */
public final class UrlWidgetView extends View implements Runnable {
    public WatchFaceInstance instance;
    public ActivityTapGuard tapGuard;
    /**
     * Uptime until which an idle second hand is shown.
     */
    public long secondsUntil;
    public final Paint dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UrlWidgetView(Context context) {
        super(context);
        int size = LauncherUtils2.dpToPx(150, context);
        setMinimumWidth(size);
        setMinimumHeight(size);
        setClickable(true);
        dialPaint.setStyle(Paint.Style.FILL);
        dialPaint.setColor(0x99000000);
        handPaint.setColor(Color.WHITE);
        handPaint.setStrokeCap(Paint.Cap.ROUND);
        secondPaint.setColor(0xFFFF5252);
        secondPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setInstance(WatchFaceInstance instance) {
        this.instance = instance;
        setContentDescription(instance != null ? instance.designId : null);
        wakeSecondHand();
    }

    public void setTapGuard(ActivityTapGuard tapGuard) {
        this.tapGuard = tapGuard;
    }

    @Override
    public boolean performClick() {
        if (tapGuard != null && !tapGuard.allowsTap()) {
            return false;
        }
        wakeSecondHand();
        return super.performClick();
    }

    /**
     * Starts the idle time of the second hand again; nothing to do in the other modes.
     */
    public void wakeSecondHand() {
        WatchFaceInstance instance = this.instance;
        if (instance != null && instance.secondHand == SecondHandMode.IDLE) {
            secondsUntil = SystemClock.uptimeMillis() + instance.idleSeconds * 1000L;
            reschedule();
        }
    }

    public boolean isSecondHandShown() {
        WatchFaceInstance instance = this.instance;
        if (instance == null) {
            return false;
        }
        switch (instance.secondHand) {
            case SHOW:
                return true;
            case IDLE:
                return SystemClock.uptimeMillis() < secondsUntil;
            default:
                return false;
        }
    }

    /**
     * Redraws at the next second while the second hand shows, else at the next minute.
     */
    public void reschedule() {
        removeCallbacks(this);
        if (!isAttachedToWindow()) {
            return;
        }
        invalidate();
        long now = System.currentTimeMillis();
        long delay = isSecondHandShown() ? 1000L - now % 1000L : 60000L - now % 60000L;
        if (instance != null && instance.secondHand == SecondHandMode.IDLE) {
            long idleLeft = secondsUntil - SystemClock.uptimeMillis();
            if (idleLeft > 0 && idleLeft < delay) {
                delay = idleLeft;
            }
        }
        postDelayed(this, delay);
    }

    @Override
    public void run() {
        reschedule();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        wakeSecondHand();
        reschedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (instance == null) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        canvas.drawCircle(cx, cy, radius, dialPaint);
        // Twelve hour marks, the quarters longer and thicker.
        for (int i = 0; i < 12; i++) {
            boolean quarter = i % 3 == 0;
            handPaint.setStrokeWidth(radius * (quarter ? 0.04f : 0.02f));
            drawRay(canvas, cx, cy, i * 30f, radius * (quarter ? 0.78f : 0.84f), radius * 0.92f, handPaint);
        }
        Calendar now = Calendar.getInstance();
        float seconds = now.get(Calendar.SECOND);
        float minutes = now.get(Calendar.MINUTE) + seconds / 60f;
        float hours = now.get(Calendar.HOUR) + minutes / 60f;
        handPaint.setStrokeWidth(radius * 0.07f);
        drawRay(canvas, cx, cy, hours * 30f, 0f, radius * 0.5f, handPaint);
        handPaint.setStrokeWidth(radius * 0.045f);
        drawRay(canvas, cx, cy, minutes * 6f, 0f, radius * 0.75f, handPaint);
        if (isSecondHandShown()) {
            secondPaint.setStrokeWidth(radius * 0.02f);
            drawRay(canvas, cx, cy, seconds * 6f, -radius * 0.15f, radius * 0.85f, secondPaint);
        }
        canvas.drawCircle(cx, cy, radius * 0.05f, handPaint);
    }

    /**
     * A line along the angle (degrees clockwise from 12 o'clock) from one distance to another.
     */
    private static void drawRay(Canvas canvas, float cx, float cy, float degrees, float from, float to, Paint paint) {
        double angle = Math.toRadians(degrees);
        float sin = (float) Math.sin(angle);
        float cos = (float) Math.cos(angle);
        canvas.drawLine(cx + sin * from, cy - cos * from, cx + sin * to, cy - cos * to, paint);
    }
}
