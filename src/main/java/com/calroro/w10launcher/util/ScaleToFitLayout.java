/*
 * Frame layout that, after the normal layout pass, scales each visible child down uniformly to fit
 * the padded area. Children are never enlarged, and positions and sizes stay as laid out; only the
 * scale properties change.
 */
package com.calroro.w10launcher.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ScaleToFitLayout extends FrameLayout {
  public ScaleToFitLayout(Context context) {
    super(context);
  }

  public ScaleToFitLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    int availW = right - left - getPaddingLeft() - getPaddingRight();
    int availH = bottom - top - getPaddingTop() - getPaddingBottom();
    if (availW <= 0 || availH <= 0) return;
    for (int i = 0; i < getChildCount(); i++) {
      var child = getChildAt(i);
      if (child.getVisibility() == View.GONE) continue;
      int w = child.getWidth();
      int h = child.getHeight();
      if (w <= 0 || h <= 0) continue;
      // For example, a 200 by 100 area and a 400 by 100 child give min(0.5, 1.0) = 0.5, while a
      // 100 by 50 child stays at 1.
      float scale = Math.min(1f, Math.min(availW / (float) w, availH / (float) h));
      child.setScaleX(scale);
      child.setScaleY(scale);
    }
  }
}
