/*
 * Pill-shaped tab bar that paints a translucent fill, a top highlight, a sliding selection
 * indicator and a gradient border. On API 31 and later it also draws a blurred copy of a source
 * view behind them. setSource attaches tree listeners to that source, and onDraw re-records the
 * source each frame into a cached RenderNode placed by window positions. onSizeChanged drops the
 * node so it is rebuilt at the new size. selectTab sets a fractional selectionPosition, either
 * directly or through a ValueAnimator, and onDraw places the indicator between the two tabs around
 * it.
 */
package com.calroro.w10launcher.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RecordingCanvas;
import android.graphics.RectF;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.RuntimeShader;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import unnamed.SourcePreDrawListener;
import unnamed.SourceScrollListener;
import unnamed.VariantOutlineProvider;
import unnamed.VariantUpdateListener;

public class LiquidGlassTabBar extends FrameLayout {
  public static final int[] GRADIENT_COLORS = {
    0xE6FFFFFF, 0x4DFFFFFF, 0x26FFFFFF, 0x80FFFFFF
  };
  public static final float[] GRADIENT_POSITIONS = {0f, 0.38f, 0.66f, 1f};

  public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final float density;

  public View sourceView;
  public ValueAnimator animator;
  public int selectedIndex = -1;
  public float selectionPosition = -1f;
  public boolean selectionEnabled;
  public final int[] tabBarLocation = new int[2];
  public final int[] sourceLocation = new int[2];
  public final RectF bounds = new RectF();
  public final RectF indicatorBounds = new RectF();
  /**
   * Held as Object and cast only under the API 31 check in onDraw; null makes onDraw build a new
   * node.
   */
  public Object cachedRenderNode;

  public final SourcePreDrawListener preDrawListener =
    new SourcePreDrawListener(this);

  public final SourceScrollListener scrollChangedListener =
    new SourceScrollListener(this, (byte) 0);

  public LiquidGlassTabBar(Context context) {
    this(context, null);
  }

  public LiquidGlassTabBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    density = context.getResources().getDisplayMetrics().density;
    setWillNotDraw(false);
    // From API 31 the fill is more transparent so the blurred source shows through; earlier
    // versions get a nearly opaque fill.
    fillPaint.setColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? 0x61FFFFFF : 0xEBF7F7F9);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(Math.max(1f, density));
    indicatorPaint.setColor(0x14000000);
    setOutlineProvider(new VariantOutlineProvider((byte) 1));
    setClipToOutline(true);
    setElevation(10f * density);
  }

  public void setSource(View view) {
    // Listeners are removed from the previous source before switching. They are added only on API
    // 31 and later, where the blur is drawn.
    if (sourceView != null) {
      sourceView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
      sourceView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
    }
    sourceView = view;
    if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
      view.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }
    invalidate();
  }

  public final void selectTab(int index, boolean animated) {
    // Reselecting the current tab does nothing once a position exists; the first call always sets
    // one because selectionPosition starts at -1.
    if (index == selectedIndex && selectionPosition >= 0f) return;
    selectedIndex = index;
    if (animator != null) animator.cancel();
    // Without animation, before a first position exists, or before layout, the position jumps
    // straight to index. Otherwise it animates over 380 ms from the current position, which may be
    // mid-animation.
    if (!animated || selectionPosition < 0f || !isLaidOut()) {
      selectionPosition = index;
      invalidate();
      return;
    }
    animator = ValueAnimator.ofFloat(selectionPosition, index);
    animator.setDuration(380);
    animator.setInterpolator(new DecelerateInterpolator(2.2f));
    animator.addUpdateListener(new VariantUpdateListener(this, (byte) 3));
    animator.start();
  }

  @Override
  public final void onDetachedFromWindow() {
    if (sourceView != null) {
      sourceView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
      sourceView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
    }
    if (animator != null) animator.cancel();
    super.onDetachedFromWindow();
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    strokePaint.setShader(
      new LinearGradient(
        0,
        0,
        w,
        h,
        GRADIENT_COLORS,
        GRADIENT_POSITIONS,
        Shader.TileMode.CLAMP));
    highlightPaint.setShader(
      new LinearGradient(
        0,
        0,
        0,
        h * 0.6f,
        0x33FFFFFF,
        0x00FFFFFF,
        Shader.TileMode.CLAMP));
    // Dropping the node makes the next onDraw rebuild it, so the shader's size uniform, fixed when
    // the node is created, matches the new bounds.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) cachedRenderNode = null;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    float radius = getHeight() / 2f;
    bounds.set(0f, 0f, getWidth(), getHeight());
    if (Build.VERSION.SDK_INT >= Build. VERSION_CODES.S
      && sourceView != null
      && canvas.isHardwareAccelerated()) {
      if (sourceView.getWidth() != 0 && getWidth() != 0) {
        var node = (RenderNode) cachedRenderNode;
        if (node == null) {
          node = new RenderNode("LiquidGlassTabBar");
          // The blur radius is 8 dp. On API 33 and later the runtime shader is chained as the
          // outer effect, so it bends the already blurred image.
          var effect = RenderEffect.createBlurEffect(8f * density, 8f * density, Shader.TileMode.CLAMP);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The shader treats the bar as a rounded rectangle whose radius is half its height and
            // takes the signed distance to its edge. Within band pixels of the edge, it samples
            // content shifted inward along the edge normal. The shift grows with the cube of
            // closeness to the edge, reaching 0.9 band at the edge itself.
            var shader = new RuntimeShader(
              """
                uniform shader content;
                uniform float2 size;
                uniform float band;
                float sdf(float2 p) {
                  float r = size.y * 0.5;
                  float2 c = size * 0.5;
                  float2 q = abs(p - c) - (c - float2(r));
                  return length(max(q, 0.0)) + min(max(q.x, q.y), 0.0) - r;
                }
                half4 main(float2 p) {
                  float d = sdf(p);
                  float t = clamp(1.0 + d / band, 0.0, 1.0);
                  float2 e = float2(1.0, 0.0);
                  float2 n = float2(sdf(p + e.xy) - sdf(p - e.xy), sdf(p + e.yx) - sdf(p - e.yx));
                  float len = length(n);
                  n = len > 0.0001 ? n / len : float2(0.0);
                  float2 s = p - n * (t * t * t) * band * 0.9;
                  return content.eval(s);
                }
                """);
            shader.setFloatUniform("size", (float) getWidth(), (float) getHeight());
            shader.setFloatUniform("band", 22f * density);
            effect = RenderEffect.createChainEffect(RenderEffect.createRuntimeShaderEffect(shader, "content"), effect);
          }
          node.setRenderEffect(effect);
          cachedRenderNode = node;
        }
        node.setPosition(0, 0, getWidth(), getHeight());
        getLocationInWindow(tabBarLocation);
        sourceView.getLocationInWindow(sourceLocation);
        RecordingCanvas recording = node.beginRecording();
        try {
          // Shifting by the difference in window positions, minus the source's scroll, lands the
          // part of the source under this bar at the node's origin. For example, with the source
          // at y 0 and the bar at y 1800, the content is drawn 1800 px higher.
          recording.translate(
            sourceLocation[0] - tabBarLocation[0] - sourceView.getScrollX(),
            sourceLocation[1] - tabBarLocation[1] - sourceView.getScrollY());
          sourceView.draw(recording);
        } finally {
          node.endRecording();
        }
        canvas.drawRenderNode(node);
      }
    }
    canvas.drawRoundRect(bounds, radius, radius, fillPaint);
    canvas.drawRoundRect(bounds, radius, radius, highlightPaint);
    if (!(selectionPosition < 0f) && getChildCount() != 0) {
      var child = getChildAt(0);
      if (child instanceof ViewGroup) {
        var row = (ViewGroup) child;
        int count = row.getChildCount();
        if (count != 0) {
          // The integer part picks the left tab, clamped to the row, and the fraction slides
          // toward the next tab. With four tabs, 1.25 gives left 1, right 2, and edges a quarter
          // of the way from tab 1 to tab 2. At 3.0, both are tab 3 with fraction 0.
          int left = Math.max(0, Math.min(count - 1, (int) Math.floor(selectionPosition)));
          int right = Math.min(count - 1, left + 1);
          float fraction = selectionPosition - left;
          var leftChild = row.getChildAt(left);
          var rightChild = row.getChildAt(right);
          float x1 =
            row.getLeft()
              + leftChild.getLeft()
              + (rightChild.getLeft() - leftChild.getLeft()) * fraction;
          float x2 =
            row.getLeft()
              + leftChild.getRight()
              + (rightChild.getRight() - leftChild.getRight()) * fraction;
          float padding = 4f * density;
          float inset = padding * 0.5f;
          indicatorBounds.set(x1 + inset, padding, x2 - inset, getHeight() - padding);
          float indicatorRadius = indicatorBounds.height() / 2f;
          canvas.drawRoundRect(indicatorBounds, indicatorRadius, indicatorRadius, indicatorPaint);
        }
      }
    }
    // The stroke is centred on its path, so insetting by half its width keeps the whole border
    // inside the outline clip; at density 2.75 the inset is 1.375 px.
    float inset = strokePaint.getStrokeWidth() / 2f;
    bounds.inset(inset, inset);
    canvas.drawRoundRect(bounds, radius - inset, radius - inset, strokePaint);
  }
}
