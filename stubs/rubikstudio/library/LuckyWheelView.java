// Stand-in for the lucky-wheel library's LuckyWheelView (the library is not served here): a plain
// Android view that draws one segment per item (colour, label, icon) with a fixed pointer at the
// top, spins to a given or random segment with a decelerating animation and reports the segment
// it stopped on to the listener.
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import u1.WheelItem;

/**
 * A wheel of coloured segments. Segment 0 starts at the top and the others follow clockwise. A
 * spin turns the wheel a number of full rounds (setRound) and stops with the chosen segment under
 * the pointer, then calls {@link b#LuckyRoundItemSelected(int)} with that segment's index.
 */
public class LuckyWheelView extends View {

    /** The listener type of the coins copy of the wheel screen; the same callback as {@link b}. */
    public interface a_2 extends b {
    }

    private static final long MS_PER_ROUND = 900L;

    private final List<WheelItem> items = new ArrayList<>();
    private final SparseArray<Drawable> icons = new SparseArray<>();
    private final Paint segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final Path pointerPath = new Path();
    private final Random random = new Random();

    private b listener;
    /** Full turns made before the wheel stops. */
    private int round = 4;
    /** Current rotation of the wheel, clockwise, in degrees. */
    private float wheelRotation;
    private ValueAnimator spinAnimator;
    private boolean spinning;

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        segmentPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(dp(14));
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(Color.WHITE);
        rimPaint.setStrokeWidth(dp(4));
        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setColor(0xFF333333);
    }

    /** Replaces the segments; the wheel is redrawn at once. */
    public void setData(List<? extends WheelItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        icons.clear();
        invalidate();
    }

    /** Sets how many full turns a spin makes before it stops (at least 1). */
    public void setRound(int rounds) {
        round = Math.max(1, rounds);
    }

    public void setLuckyRoundItemSelectedListener(b listener) {
        this.listener = listener;
    }

    /** Spins to a segment picked at random. Does nothing while a spin runs or without data. */
    public void startLuckyWheelWithRandomTarget() {
        if (items.isEmpty()) {
            return;
        }
        startLuckyWheelWithTargetIndex(random.nextInt(items.size()));
    }

    /**
     * Spins the wheel so that it stops with segment {@code index} under the pointer. Does nothing
     * while a spin runs or when the index is out of range.
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        if (spinning || index < 0 || index >= items.size()) {
            return;
        }
        float sweep = 360f / items.size();
        // The pointer is at the top: the wheel angle under it is -rotation. A random offset keeps
        // the stop inside the segment but away from its edges.
        float offset = (random.nextFloat() - 0.5f) * sweep * 0.6f;
        float targetAngle = (index + 0.5f) * sweep + offset;
        float start = wheelRotation % 360f;
        if (start < 0) {
            start += 360f;
        }
        wheelRotation = start;
        float end = round * 360f + (360f - targetAngle);
        if (end - start < 360f) {
            end += 360f;
        }
        spinning = true;
        spinAnimator = ValueAnimator.ofFloat(start, end);
        spinAnimator.setDuration(round * MS_PER_ROUND + 1000L);
        spinAnimator.setInterpolator(new DecelerateInterpolator(1.6f));
        spinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                wheelRotation = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        spinAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                spinning = false;
                spinAnimator = null;
                // A spin cut short (the view left the window) reports nothing.
                if (!canceled && listener != null) {
                    listener.LuckyRoundItemSelected(index);
                }
            }
        });
        spinAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = (int) dp(300);
        int width = resolveSize(fallback, widthMeasureSpec);
        int height = resolveSize(fallback, heightMeasureSpec);
        // The wheel is round: take the smaller side unless a side is fixed by the layout.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY
                || MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int size = Math.min(width, height);
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                width = size;
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = size;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float pointerHeight = dp(22);
        float radius = Math.min(contentWidth, contentHeight - pointerHeight) / 2f - rimPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + pointerHeight + (contentHeight - pointerHeight) / 2f;
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);

        int count = items.size();
        if (count > 0) {
            float sweep = 360f / count;
            textPaint.setTextSize(Math.min(dp(16), radius / 7f));
            int iconSize = (int) Math.min(dp(32), radius / 4f);
            canvas.save();
            canvas.rotate(wheelRotation, cx, cy);
            for (int i = 0; i < count; i++) {
                WheelItem item = items.get(i);
                // Canvas angles start at 3 o'clock; segment 0 starts at 12 o'clock.
                segmentPaint.setColor(item.color);
                canvas.drawArc(arcBounds, -90f + i * sweep, sweep, true, segmentPaint);

                canvas.save();
                canvas.rotate((i + 0.5f) * sweep, cx, cy);
                textPaint.setColor(isLight(item.color) ? 0xFF212121 : Color.WHITE);
                if (item.topText != null) {
                    canvas.drawText(item.topText, cx, cy - radius * 0.78f, textPaint);
                }
                Drawable icon = iconFor(item.icon);
                if (icon != null) {
                    int top = (int) (cy - radius * 0.70f);
                    icon.setBounds((int) (cx - iconSize / 2f), top, (int) (cx + iconSize / 2f), top + iconSize);
                    icon.draw(canvas);
                }
                canvas.restore();
            }
            canvas.restore();
        }
        canvas.drawCircle(cx, cy, radius, rimPaint);
        canvas.drawCircle(cx, cy, radius * 0.12f, rimPaint);
        canvas.drawCircle(cx, cy, radius * 0.10f, pointerPaint);

        // The pointer stays still at the top and points down into the wheel.
        float half = pointerHeight * 0.55f;
        float top = cy - radius - pointerHeight;
        pointerPath.reset();
        pointerPath.moveTo(cx - half, top);
        pointerPath.lineTo(cx + half, top);
        pointerPath.lineTo(cx, cy - radius + pointerHeight * 0.6f);
        pointerPath.close();
        canvas.drawPath(pointerPath, pointerPaint);
    }

    private Drawable iconFor(int resId) {
        if (resId == 0) {
            return null;
        }
        Drawable icon = icons.get(resId);
        if (icon == null) {
            try {
                icon = getContext().getDrawable(resId);
            } catch (RuntimeException e) {
                icon = null;
            }
            if (icon != null) {
                icons.put(resId, icon);
            }
        }
        return icon;
    }

    private static boolean isLight(int color) {
        return 0.2126 * Color.red(color) + 0.7152 * Color.green(color) + 0.0722 * Color.blue(color) > 160;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
