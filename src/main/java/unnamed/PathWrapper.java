/*
 * Wraps an android.graphics.Path and adapts rectangles, rounded rectangles, path appends and
 * boolean path operations onto it. The bounds rectangle and radii array are allocated on first use
 * and reused by later calls, so each add overwrites them before passing them to the Path.
 * Instances are not safe for concurrent use because of that shared scratch state. Every shape is
 * added counter-clockwise.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class PathWrapper {
    public RectF bounds;
    public float[] radii;
    public Matrix matrix;
    public final Path path;

    public PathWrapper(Path path) {
        this.path = path;
    }

    /**
     * Appends the second path to the first at offset (0, 0); Float.intBitsToFloat(0) is 0.0f.
     */
    public static void addPathTo(PathWrapper pathWrapper, PathWrapper pathWrapper2) {
        Path path = pathWrapper.path;
        if (pathWrapper2 instanceof PathWrapper) {
            path.addPath(pathWrapper2.path, Float.intBitsToFloat(0), Float.intBitsToFloat(0));
        } else {
            ViewErrors.report("Unable to obtain android.graphics.Path");
        }
    }

    public static void addRect(PathWrapper pathWrapper, FloatRect rect) {
        float f = rect.left;
        float f2 = rect.bottom;
        float f3 = rect.right;
        float f4 = rect.top;
        // A NaN coordinate only logs a warning; the rectangle is still added.
        if (Float.isNaN(f) || Float.isNaN(f4) || Float.isNaN(f3) || Float.isNaN(f2)) {
            LogUtil.w("PathWrapper", "Invalid rectangle, make sure no value is NaN");
        }
        RectF rectF = pathWrapper.bounds;
        if (rectF == null) {
            rectF = new RectF();
            pathWrapper.bounds = rectF;
        }
        // RectF.set takes left, top, right, bottom, so the source fields are reordered here.
        rectF.set(f, f4, f3, f2);
        Path path = pathWrapper.path;
        RectF rectF2 = pathWrapper.bounds;
        rectF2.getClass();
        path.addRect(rectF2, Path.Direction.CCW);
    }

    public static void addRoundRect(PathWrapper pathWrapper, RoundRect rect) {
        RectF rectF = pathWrapper.bounds;
        if (rectF == null) {
            rectF = new RectF();
            pathWrapper.bounds = rectF;
        }
        float f = rect.left;
        float f2 = rect.top;
        float f3 = rect.right;
        float f4 = rect.bottom;
        long j = rect.topLeftRadius;
        long j2 = rect.topRightRadius;
        long j3 = rect.bottomRightRadius;
        long j4 = rect.bottomLeftRadius;
        rectF.set(f, f2, f3, f4);
        float[] fArr = pathWrapper.radii;
        if (fArr == null) {
            fArr = new float[8];
            pathWrapper.radii = fArr;
        }
        // Each corner long packs two floats: the high 32 bits give the x radius and the low 32
        // bits the y radius. The eight slots follow Path's top-left, top-right, bottom-right,
        // bottom-left order.
        fArr[0] = Float.intBitsToFloat((int) (j >> 32));
        fArr[1] = Float.intBitsToFloat((int) (j & 4294967295L));
        fArr[2] = Float.intBitsToFloat((int) (j2 >> 32));
        fArr[3] = Float.intBitsToFloat((int) (j2 & 4294967295L));
        fArr[4] = Float.intBitsToFloat((int) (j3 >> 32));
        fArr[5] = Float.intBitsToFloat((int) (j3 & 4294967295L));
        fArr[6] = Float.intBitsToFloat((int) (j4 >> 32));
        fArr[7] = Float.intBitsToFloat((int) (4294967295L & j4));
        Path path = pathWrapper.path;
        RectF rectF2 = pathWrapper.bounds;
        rectF2.getClass();
        float[] fArr2 = pathWrapper.radii;
        fArr2.getClass();
        path.addRoundRect(rectF2, fArr2, Path.Direction.CCW);
    }

    public final FloatRect computeBounds() {
        RectF rectF = this.bounds;
        if (rectF == null) {
            rectF = new RectF();
            this.bounds = rectF;
        }
        // Passing true asks Path for exact bounds, not just control-point bounds; the result is
        // copied into a new FloatRect.
        this.path.computeBounds(rectF, true);
        return new FloatRect(rectF.left, rectF.top, rectF.right, rectF.bottom);
    }

    public final boolean combine(PathWrapper pathWrapper, PathWrapper pathWrapper2, int i) {
        // Maps 0 to DIFFERENCE, 1 to INTERSECT, 2 to UNION and 4 to REVERSE_DIFFERENCE; 3 or any
        // other value falls back to XOR.
        Path.Op op = i == 0 ? Path.Op.DIFFERENCE : i == 1 ? Path.Op.INTERSECT : i == 4 ? Path.Op.REVERSE_DIFFERENCE : i == 2 ? Path.Op.UNION : Path.Op.XOR;
        if (pathWrapper instanceof PathWrapper) {
            Path path = pathWrapper.path;
            if (pathWrapper2 instanceof PathWrapper) {
                // Writes the combined result into this wrapper's path and returns Path.op's
                // success flag.
                return this.path.op(path, pathWrapper2.path, op);
            }
            ViewErrors.report("Unable to obtain android.graphics.Path");
            return false;
        }
        ViewErrors.report("Unable to obtain android.graphics.Path");
        return false;
    }

    public final void reset() {
        this.path.reset();
    }
}
