package unnamed;

import java.util.List;

/**
 * What the last layout pass of a lazy list measured: the visible items (VisibleItemInfo, in order)
 * and the viewport, padding and spacing along the main axis.
 */
public final class ListLayoutInfo {
    public final List visibleItems;
    public final int viewportStartOffset;
    public final int viewportEndOffset;
    public final int endPadding;
    public final int itemSpacing;
    public final int beyondBoundsItemCount;

    public ListLayoutInfo(List visibleItems, int viewportStartOffset, int viewportEndOffset, int endPadding, int itemSpacing, int beyondBoundsItemCount) {
        this.visibleItems = visibleItems;
        this.viewportStartOffset = viewportStartOffset;
        this.viewportEndOffset = viewportEndOffset;
        this.endPadding = endPadding;
        this.itemSpacing = itemSpacing;
        this.beyondBoundsItemCount = beyondBoundsItemCount;
    }
}
