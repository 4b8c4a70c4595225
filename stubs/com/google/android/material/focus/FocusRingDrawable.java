// Stand-in for Material's FocusRingDrawable (only in Material newer than 1.6.0, which can't be had
// here): a plain Drawable that draws a rounded ring around its bounds while its view is focused.
// The ring fades and grows in through A, animated by unnamed.FocusRingAlphaProperty.
package com.google.android.material.focus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import unnamed.FocusRingAlphaProperty;

/**
 * A focus ring. It is stateful: gaining {@code state_focused} animates the ring in, losing it
 * removes the ring.
 */
public class FocusRingDrawable extends Drawable {

    private static final long SHOW_DURATION_MS = 150L;

    /** Animated value of the ring: 0 is not drawn, 1 fully shown. */
    public float A;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final float strokeWidth;
    private final float cornerRadius;
    private int alpha = 255;
    private boolean focused;
    private ObjectAnimator showAnimator;

    /**
     * @param color ring colour (ARGB)
     * @param strokeWidth ring width in pixels
     * @param cornerRadius corner radius of the ring in pixels
     */
    public FocusRingDrawable(int color, float strokeWidth, float cornerRadius) {
        this.strokeWidth = strokeWidth;
        this.cornerRadius = cornerRadius;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean nowFocused = false;
        for (int s : state) {
            if (s == android.R.attr.state_focused) {
                nowFocused = true;
                break;
            }
        }
        if (nowFocused == focused) {
            return false;
        }
        focused = nowFocused;
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator = null;
        }
        if (focused) {
            showAnimator = ObjectAnimator.ofFloat(this, new FocusRingAlphaProperty("focusRingAlpha"), 0f, 1f);
            showAnimator.setDuration(SHOW_DURATION_MS);
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cut-short fade-in leaves the ring fully drawn; a loss of focus then
                    // clears it below.
                    A = focused ? 1f : 0f;
                    invalidateSelf();
                }
            });
            showAnimator.start();
        } else {
            A = 0f;
            invalidateSelf();
        }
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        float value = Math.max(0f, Math.min(1f, A));
        if (value == 0f) {
            return;
        }
        ring.set(getBounds());
        // The ring grows out from just inside its final place as it fades in.
        float inset = strokeWidth / 2f + (1f - value) * strokeWidth * 2f;
        ring.inset(inset, inset);
        int baseAlpha = paint.getColor() >>> 24;
        paint.setAlpha(Math.round(baseAlpha * (alpha / 255f) * value));
        canvas.drawRoundRect(ring, cornerRadius, cornerRadius, paint);
        paint.setAlpha(baseAlpha);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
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
