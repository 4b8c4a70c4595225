package unnamed;

/**
 * One measured item of a staggered grid: its index, the lanes it covers (from lane, span lanes),
 * its size on the main axis (extent) and the spacing after it. position places it; visible is
 * cleared for an item that lies wholly before the viewport.
 */
public final class MeasuredItem {
    public final int index;
    public final int lane;
    public final int span;
    public final int extent;
    private final int spacing;
    public boolean visible = true;
    public int mainAxisOffset;
    public int crossAxisOffset;
    /** The main-axis size of the layout that the item is placed in. */
    public int mainAxisLayoutSize;

    public MeasuredItem(int index, int lane, int span, int extent, int spacing) {
        this.index = index;
        this.lane = lane;
        this.span = span;
        this.extent = extent;
        this.spacing = spacing;
    }

    /** The room the item takes on the main axis, spacing included; never below 0. */
    public int sizeWithSpacing() {
        return Math.max(extent + spacing, 0);
    }

    public void position(int mainAxis, int crossAxis, int mainAxisLayoutSize) {
        this.mainAxisOffset = mainAxis;
        this.crossAxisOffset = crossAxis;
        this.mainAxisLayoutSize = mainAxisLayoutSize;
    }
}
