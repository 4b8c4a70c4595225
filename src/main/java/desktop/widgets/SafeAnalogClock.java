package desktop.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AnalogClockDrawable;
import unnamed.DispatchRunnable;

/**
 * An analog clock face (AnalogClockDrawable) that redraws on each whole second while attached
 * (DispatchRunnable kind 14), on its own main-thread handler.
 */
public class SafeAnalogClock extends View {
    /** Default style attribute of the view: none. */
    public static final int DEFAULT_STYLE = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tickRunnable = new DispatchRunnable(this, (byte) 14);
    private final AnalogClockDrawable face;
    private boolean ticking;

    public SafeAnalogClock(Context context) {
        this(context, null);
    }

    public SafeAnalogClock(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_STYLE);
    }

    public SafeAnalogClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        face = new AnalogClockDrawable(context);
        setBackground(face);
    }

    /** Redraws the hands at the current time. */
    public void updateTime() {
        face.invalidateSelf();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!ticking) {
            ticking = true;
            tickRunnable.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (ticking) {
            ticking = false;
            handler.removeCallbacks(tickRunnable);
        }
    }
}
