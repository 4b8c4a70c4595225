/*
 * Value wrapper around one packed long, with equality, hashing and text all taken from that long;
 * Center is TileUtils.pack(0.5f, 0.5f).
 */
package unnamed;

public final class TransformOrigin {
    public final long packedValue;

    public static final int Unspecified = 0;

    public static final long Center;

    static {
        Center = TileUtils.pack(0.5f, 0.5f);
    }

    public TransformOrigin(long packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof TransformOrigin
                && packedValue == ((TransformOrigin) other).packedValue;
    }

    @Override
    public final int hashCode() {
        // Equal objects share a packedValue, so hashing it directly keeps hashCode consistent with
        // equals.
        return Long.hashCode(packedValue);
    }

    @Override
    public final String toString() {
        return toStringPacked(packedValue);
    }

    public static String toStringPacked(long packedValue) {
        return "TransformOrigin(packedValue=" + packedValue + ")";
    }
}
