package unnamed;

/**
 * Modifier element that draws a background of color (a packed colour long) in shape behind the
 * content; made by IconUtils.withOffset.
 */
public final class OffsetModifier {
    public final long color;
    public final LayoutSpec shape;

    public OffsetModifier(long color, LayoutSpec shape) {
        this.color = color;
        this.shape = shape;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OffsetModifier)) {
            return false;
        }
        OffsetModifier that = (OffsetModifier) other;
        return color == that.color && shape == that.shape;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(color) * 31 + System.identityHashCode(shape);
    }
}
