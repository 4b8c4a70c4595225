/*
 * Places three boxes in one row during a layout pass. The leading box goes at the left edge. The
 * trailing box sits flush against the right edge of the maximum width. The center box goes between
 * them. Each box is centered vertically within height. invoke reads only the stored fields, the
 * padding value and the roundToPx scope.
 */
package unnamed;

public final class CenteredPlacement implements SuspendFunction {
    public final Box leading;
    public final int height;
    public final Box center;
    public final Box trailing;
    public final long constraints;
    public final ResultLoader scope;

    public CenteredPlacement(Box leading, int height, Box center, Box trailing, long constraints, ResultLoader scope, PlacementPolicy policy, int flags, int mask) {
        this.leading = leading;
        this.height = height;
        this.center = center;
        this.trailing = trailing;
        this.constraints = constraints;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        Layouts layout = (Layouts) obj;
        Box leading = this.leading;
        int leadingHeight = leading.height;
        int height = this.height;
        // Vertical centering uses integer division, so an odd leftover rounds down: a height of 56
        // and a box height of 25 put the box at y 15.
        Layouts.place(layout, leading, 0, (height - leadingHeight) / 2);
        float padding = Dimens.edgePadding;
        // The center box may not start left of this value, which is the larger of the edge padding
        // in pixels and the leading box's width; for example, a 16 px padding and a leading width
        // of 48 give 48.
        int minX = Math.max(scope.roundToPx(padding), leading.width);
        Box trailing = this.trailing;
        int trailingWidth = trailing.width;
        Box center = this.center;
        int centerWidth = center.width;
        long constraints = this.constraints;
        int x = Math.round((1.0F + -1.0F) * ((ConstraintsUtil.maxWidth(constraints) - centerWidth) / 2.0F));
        int shift;
        // keep the center box between the leading and trailing boxes
        if (x < minX) {
            shift = minX - x;
            x += shift;
        } else if (center.width + x > ConstraintsUtil.maxWidth(constraints) - trailingWidth) {
            shift = ConstraintsUtil.maxWidth(constraints) - trailingWidth - (center.width + x);
            x += shift;
        }
        Layouts.place(layout, center, x, (height - center.height) / 2);
        // The trailing box's x is maxWidth minus its own width, so its right edge touches the
        // constraint's maximum width.
        Layouts.place(layout, trailing, ConstraintsUtil.maxWidth(constraints) - trailing.width, (height - trailing.height) / 2);
        return Done.VALUE;
    }
}
