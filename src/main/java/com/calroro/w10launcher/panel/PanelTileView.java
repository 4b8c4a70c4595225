/*
 * Linear layout tile that keeps its inflated orientation, gravity and horizontal padding, and
 * refuses clicks while its PanelGridView parent has clicksSuppressed set.
 */
package com.calroro.w10launcher.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PanelTileView extends LinearLayout {
  // LinearLayout member variables
  public final int orientation = getOrientation();
  public final int gravity = getGravity();
  public final int paddingStart = getPaddingStart();
  public final int paddingEnd = getPaddingEnd();

  public boolean tileSelected;

  public PanelTileView(Context context) {
    this(context, null);
  }

  public PanelTileView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final boolean performClick() {
    if (getParent() instanceof PanelGridView && ((PanelGridView) getParent()).clicksSuppressed) {
      return false;
    }
    return super.performClick();
  }
}
