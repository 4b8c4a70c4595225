// Stand-in for Facebook Audience Network's AdComponentViewParentApi (not served here): the view
// calls that an ad component's frame layout hands to its owner, which may run them on the frame
// itself (see AdComponentFrameLayout's access methods).
package com.facebook.ads.internal.api;

import android.view.View;
import android.view.ViewGroup;

/** The parent-view calls of an AdComponentFrameLayout. */
public interface AdComponentViewParentApi {
    void addView(View child);

    void addView(View child, int index);

    void addView(View child, ViewGroup.LayoutParams params);

    void addView(View child, int width, int height);

    void addView(View child, int index, ViewGroup.LayoutParams params);

    void bringChildToFront(View child);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void onVisibilityChanged(View changedView, int visibility);

    void onWindowFocusChanged(boolean hasWindowFocus);

    void setLayoutParams(ViewGroup.LayoutParams params);

    void setMeasuredDimension(int measuredWidth, int measuredHeight);
}
