package unnamed;

import android.graphics.Matrix;

public final class MatrixPointsModifier extends PointBuffer {
    public MatrixPointsModifier(float[] array) {
        super(array);
    }

    /**
     * Maps the pair at i and i+1 in place through state.matrix; i+1 must be inside points.
     */
    public final void mapPoints2(TransformState state, final int i) {
        float[] points = this.points;
        float x = points[i];
        int next = i + 1;
        float y = points[next];
        // Must hold at least two floats; only the first two are filled.
        float[] scratch = (float[]) state.points;
        scratch[0] = x;
        scratch[1] = y;
        ((Matrix) state.matrix).mapPoints(scratch);
        // Both coordinates come back packed into one long: x in the high half, y in the low half.
        long packed = PackedFloats.pack(scratch[0], scratch[1]);
        points[i] = Float.intBitsToFloat((int) (packed >> 32));
        points[next] = Float.intBitsToFloat((int) (0xffffffffL & packed));
    }
}
