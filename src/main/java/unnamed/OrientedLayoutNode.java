/*
 * Measures a single child under the incoming constraints but drops the minimum on one axis. The
 * minimum width is kept only for Vertical and the minimum height only for Horizontal, while both
 * maxima pass through. The child's size is then passed through FloatClamp.clamp with the original
 * bounds to give this node's size. A WrapPlacement built from the node and the child goes to the
 * result for placement.
 */
package unnamed;

public final class OrientedLayoutNode extends LayoutNodeBase implements MeasureNode {
    public WrapAxis orientation;
    public Invokable alignment;

    @Override
    public final LayoutResult measure(ResultLoader result, MeasurableElement measurable, long constraints) {
        int minWidth = orientation != WrapAxis.Vertical ? 0 : ConstraintBits.minWidth(constraints);

        int minHeight;
        if (orientation == WrapAxis.Horizontal) {
            minHeight = ConstraintBits.minHeight(constraints);
        } else {
            minHeight = 0;
        }

        long measureSpec = ConstraintFactory.create(minWidth, ConstraintBits.maxWidth(constraints), minHeight, ConstraintBits.maxHeight(constraints));
        Box placeable = measurable.measureWith(measureSpec);

        int width = FloatClamp.clamp(placeable.width, ConstraintBits.minWidth(constraints), ConstraintBits.maxWidth(constraints));
        int height2 = FloatClamp.clamp(placeable.height, ConstraintBits.minHeight(constraints), ConstraintBits.maxHeight(constraints));
        WrapPlacement block = new WrapPlacement(this, width, placeable, height2, result);

        return result.loadImageSimple(width, height2, EmptyMapHolder.INSTANCE, block);
    }
}
