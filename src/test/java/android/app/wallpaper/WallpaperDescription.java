// Test-only stand-in for android.app.wallpaper.WallpaperDescription (Android 16, API 36), which
// Robolectric 4.18.1's ShadowWallpaperManager names in its fields and method signatures. The SDK 35
// runtime (android-all 15) lacks it, so every WallpaperManager call failed with NoClassDefFoundError
// while Robolectric looked up the shadow's methods. Only the API 36 setters read it.
package android.app.wallpaper;

import android.util.SparseArray;

/** A wallpaper's description; here only its crop hints, the one member the shadow reads. */
public final class WallpaperDescription {
    private final SparseArray<android.graphics.Rect> cropHints = new SparseArray<>();

    public SparseArray<android.graphics.Rect> getCropHints() {
        return cropHints;
    }
}
