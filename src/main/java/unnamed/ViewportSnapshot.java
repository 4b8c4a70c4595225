/*
 * Holds an immutable snapshot of a viewport: left, top, width, height and xWindow as longs, a
 * float array and a LayoutHandle. equals compares them field by field, and hashCode folds them
 * together.
 */
package unnamed;

import java.util.Arrays;

public final class ViewportSnapshot {
    public final long left;
    public final long top;
    public final long width;
    public final long height;
    public final long xWindow;
    public final float[] windows;
    public final LayoutHandle layoutCoordinates;

    public ViewportSnapshot(long j, long j2, long j3, long j4, long j5, float[] fArr, LayoutHandle layoutHandle) {
        this.left = j;
        this.top = j2;
        this.width = j3;
        this.height = j4;
        this.xWindow = j5;
        this.windows = fArr;
        this.layoutCoordinates = layoutHandle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ViewportSnapshot.class != obj.getClass()) {
            return false;
        }
        ViewportSnapshot viewportSnapshot = (ViewportSnapshot) obj;
        // left, top and xWindow are compared as raw longs, while width and height go through
        // LongPairs.areEqual.
        if (this.left != viewportSnapshot.left || this.top != viewportSnapshot.top || this.xWindow != viewportSnapshot.xWindow) {
            return false;
        }
        if (LongPairs.areEqual(this.width, viewportSnapshot.width) && LongPairs.areEqual(this.height, viewportSnapshot.height)) {
            // Two null arrays are equal, one null array is unequal, and otherwise the arrays are
            // compared by content.
            if (this.windows == null ? viewportSnapshot.windows == null : viewportSnapshot.windows != null ? Arrays.equals(this.windows, viewportSnapshot.windows) : false) {
                // The layout handle is compared by identity, not through its equals.
                return this.layoutCoordinates == viewportSnapshot.layoutCoordinates;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is folded with a multiplier of 31 in the order left, top, xWindow, width,
        // height. The array's content hash and the handle's hashCode are added after that.
        int hashCode = HashHelper.mix(HashHelper.mix(HashHelper.mix(HashHelper.mix(Long.hashCode(this.left) * 31, 31, this.top), 31, this.xWindow), 31, this.width), 31, this.height);
        int result = (hashCode + (this.windows != null ? Arrays.hashCode(this.windows) : 0)) * 31;
        return this.layoutCoordinates.hashCode() + result;
    }
}
