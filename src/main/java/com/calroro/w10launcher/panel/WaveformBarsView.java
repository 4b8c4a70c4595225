/*
 * Draws five rounded bars whose heights pulse over time while playing and rest at a fixed fraction
 * otherwise. setPlaying restarts the animation clock, and onDraw and visibility changes request
 * further frames only while playing.
 */
package com.calroro.w10launcher.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class WaveformBarsView extends View {
  private static final int BAR_COUNT = 5;
  public static final float[] BAR_HEIGHTS = {
    0.45f, 0.78f, 1.0f, 0.70f, 0.50f
  };

  public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final RectF barRect = new RectF();

  public boolean playing;
  public long startTime;

  public WaveformBarsView(Context context) {
    this(context, null);
  }

  public WaveformBarsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    barPaint.setColor(0xDE000000);
  }

  public void setBarColor(int color) {
    barPaint.setColor(color);
    invalidate();
  }

  public void setPlaying(boolean playing) {
    if (this.playing == playing) return;
    this.playing = playing;
    startTime = SystemClock.uptimeMillis();
    invalidate();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int w = getWidth();
    int h = getHeight();
    if (w <= 0 || h <= 0) return;

    // Five bars separated by gaps of 0.8 bar widths: 5 + 4 * 0.8 = 8.2 bar widths.
    float barWidth = w / 8.2f;
    float barGap = barWidth * 0.8f;
    float centerY = h / 2f;
    // Bars never get shorter than one bar width or a fifth of the height, whichever is larger.
    // With w 82 and h 40, barWidth is 10 and gaps are 8, so lefts run 0, 18 … 72 and the floor is
    // 10.
    float minBarHeight = Math.max(barWidth, h * 0.2f);

    float t = (SystemClock.uptimeMillis() - startTime) / 1000f;

    for (int i = 0; i < BAR_COUNT; i++) {
      // Each trig term maps to 0..1 and their 0.6/0.4 blend stays in 0..1, so phase runs from 0.35
      // to 1.0 while playing. The i terms stagger the bars.
      float phase = playing
        ? (0.35f + 0.65f * (0.6f * (0.5f + 0.5f * (float) Math.sin(t * 6.6f + i * 0.95f))
          + 0.4f * (0.5f + 0.5f * (float) Math.cos(t * 9.9f - i * 0.6f))))
        : 0.6f;
      float barHeight = Math.max(minBarHeight, h * BAR_HEIGHTS[i] * phase);
      float left = i * (barWidth + barGap);
      barRect.set(left, centerY - barHeight / 2f, left + barWidth, centerY + barHeight / 2f);
      canvas.drawRoundRect(barRect, barWidth / 2f, barWidth / 2f, barPaint);
    }

    // A new frame is requested only while the view is shown; onVisibilityAggregated restarts the
    // loop when it becomes visible again.
    if (playing && isShown()) {
      postInvalidateOnAnimation();
    }
  }

  @Override
  public final void onVisibilityAggregated(boolean isVisible) {
    super.onVisibilityAggregated(isVisible);
    if (isVisible && playing) postInvalidateOnAnimation();
  }
}
