package unnamed;

/** A 3x3 matrix, values in row order. */
public final class Matrix3 {
    public final float[] values = new float[9];
}
