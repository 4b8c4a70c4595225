// Stand-in for Google Mobile Ads' AdSize (not served here): the size of a banner in dp. Only the
// anchored adaptive size is used: the given width, and a height that grows with it, between 50
// and 90 dp and at most 15% of the screen's height in the current orientation.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/** A banner's width and height in dp. */
public final class AdSize {
    /** A size that no banner can be served at. */
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;
    /** Set on an anchored adaptive size, whose height follows its width. */
    public boolean adaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The size of a banner across the screen (widthDp wide) at its top or bottom edge. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeightDp = (int) (metrics.heightPixels / metrics.density);
        // About a sixth of the width, kept between the standard 50 dp and the tall 90 dp banner...
        int height = Math.max(50, Math.min(90, Math.round(widthDp / 6.4f)));
        // ...but never more than 15% of the screen's height (down to 50 dp at least).
        height = Math.max(50, Math.min(height, Math.round(screenHeightDp * 0.15f)));
        return new AdSize(widthDp, height);
    }
}
