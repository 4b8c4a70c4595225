/*
 * Wraps one content child, which may hold a seek bar, and sizes it against offsets and, inside a
 * PanelGridView, against that grid's row height and column width. onFinishInflate captures the
 * first child and the first AbsSeekBar inside it. onMeasure rewrites that child's FrameLayout
 * params before the normal measure, and onLayout widens the child afterwards. getContentHeight and
 * cancelPressedSeekBar read the same captured references, so they only act on content after
 * inflation has finished.
 */
package com.calroro.w10launcher.panel;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSeekBar;
import android.widget.FrameLayout;

public class PanelSliderView extends FrameLayout {
  public static final int DEFAULT_VALUE = 0;

  public View contentView;
  public AbsSeekBar seekBar;

  public int topOffset = DEFAULT_VALUE;
  public int rightOffset = DEFAULT_VALUE;
  public int bottomMargin = DEFAULT_VALUE;

  /**
   * Depth-first, pre-order search: the view itself comes first, then its children in index order.
   * The first seek bar in layout order is returned, or null when there is none or view is null.
   */
  public static AbsSeekBar findSeekBar(final View view) {
    if (view instanceof AbsSeekBar) {
      return (AbsSeekBar) view;
    }

    if (view instanceof ViewGroup) {
      final ViewGroup group = (ViewGroup) view;

      for (int i = 0; i < group.getChildCount(); i++) {
        final AbsSeekBar v = findSeekBar(group.getChildAt(i));
        if (v != null) {
          return v;
        }
      }
    }

    return null;
  }

  public PanelSliderView(final Context context) {
    this(context, null);
  }

  public PanelSliderView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public final void cancelPressedSeekBar(final boolean cancel) {
    if (cancel && seekBar != null && seekBar.isPressed()) {
      // This removes pressed state of SeekBar.
      final long now = SystemClock.uptimeMillis();
      // Down time and event time are both the current uptime and the coordinates are 0,0.
      // Recycling after dispatch returns the event to the pool.
      final MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
      seekBar.dispatchTouchEvent(event);
      event.recycle();
    }
  }

  public final int getContentHeight() {
    if (contentView == null) {
      return topOffset + bottomMargin;
    }

    // Unspecified specs let the content report its natural height, which is then added to both
    // offsets. Without content, the result is just the two offsets.
    contentView.measure(
      MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
      MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    return topOffset + contentView.getMeasuredHeight() + bottomMargin;
  }

  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();

    contentView = getChildAt(0);
    seekBar = findSeekBar(contentView);
  }

  @Override
  public final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
    super.onLayout(changed, l, t, r, b);

    if (contentView != null) {
      if (getParent() instanceof PanelGridView) {
        final PanelGridView container = (PanelGridView) getParent();

        // r is in the grid's coordinates, so this is the gap left before the grid's padded right
        // edge. For example, a grid 1000 wide with padding 20 and r at 900 leaves 80. That gap is
        // kept only while it is positive and narrower than a column.
        int remainingWidth = container.getWidth() - container.getPaddingRight() - r;
        if (remainingWidth <= 0 || remainingWidth >= container.getColumnWidth()) {
          remainingWidth = 0;
        }

        final int newWidth = getWidth() + rightOffset + remainingWidth;

        // Fill remaining width.
        if (contentView.getMeasuredWidth() != newWidth) {
          contentView.measure(
            MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(contentView.getMeasuredHeight(), MeasureSpec.EXACTLY));

          contentView.layout(
            contentView.getLeft(),
            contentView.getTop(),
            contentView.getLeft() + newWidth,
            contentView.getTop() + contentView.getMeasuredHeight());
        }
      }
    }
  }

  @Override
  public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    if (contentView != null && contentView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
      // Outside a grid, or when the row is taller than the offered height, the content is
      // top-aligned below topOffset; otherwise it is centred vertically. The negative right margin
      // lets it extend rightOffset pixels past this view.
      final boolean hasTopMargin = !(getParent() instanceof PanelGridView) ||
        ((PanelGridView) getParent()).getRowHeight() > MeasureSpec.getSize(heightMeasureSpec);

      final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
      params.gravity = hasTopMargin ? Gravity.TOP : Gravity.CENTER_VERTICAL;
      params.topMargin = hasTopMargin ? topOffset : 0;
      params.rightMargin = -rightOffset;
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
