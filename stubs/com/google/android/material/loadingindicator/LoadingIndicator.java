// Stand-in for Material's LoadingIndicator (only in Material newer than 1.6.0, which can't be had
// here): a plain Android view that draws a rotating, pulsing rounded polygon in the theme's accent
// colour while it is shown, and stops animating while hidden or detached.
package com.google.android.material.loadingindicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * An indeterminate loading indicator. It animates only while visible on screen; setVisibility
 * shows and hides it like any view.
 */
public class LoadingIndicator extends View {

    private static final long CYCLE_MS = 1400L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shape = new Path();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float progress;

    public LoadingIndicator(Context context) {
        this(context, null);
    }

    public LoadingIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(themeColor(context, android.R.attr.colorAccent, 0xFF6750A4));
        animator.setDuration(CYCLE_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // Runs only while the view and all its parents are shown.
        if (isVisible) {
            if (!animator.isStarted()) {
                animator.start();
            }
        } else {
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float maxRadius = Math.min(contentWidth, contentHeight) / 2f;
        if (maxRadius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        // One cycle: a full turn, the radius breathing in and out and the lobes deepening and
        // flattening, so the shape morphs between a soft polygon and a round blob.
        double phase = progress * 2 * Math.PI;
        float radius = maxRadius * (0.78f + 0.12f * (float) Math.sin(phase));
        float depth = 0.10f + 0.08f * (float) Math.cos(phase * 2);
        int lobes = 7;
        int steps = 84;
        shape.reset();
        for (int i = 0; i <= steps; i++) {
            double angle = 2 * Math.PI * i / steps;
            float r = radius * (1f - depth * (float) (0.5 - 0.5 * Math.cos(lobes * angle)));
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                shape.moveTo(x, y);
            } else {
                shape.lineTo(x, y);
            }
        }
        shape.close();
        paint.setPathEffect(new CornerPathEffect(radius * 0.1f));
        canvas.save();
        canvas.rotate(progress * 360f, cx, cy);
        canvas.drawPath(shape, paint);
        canvas.restore();
    }

    private static int themeColor(Context context, int attr, int fallback) {
        TypedArray a = context.obtainStyledAttributes(new int[] {attr});
        try {
            return a.getColor(0, fallback);
        } finally {
            a.recycle();
        }
    }
}
