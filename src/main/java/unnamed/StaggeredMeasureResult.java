package unnamed;

import java.util.List;

/**
 * The outcome of one measure pass of a staggered grid: the first item and offset of each lane,
 * the scroll consumed, the layout's measure result and size, the visible items, and the values
 * that the pass ran with.
 */
public final class StaggeredMeasureResult {
    public final int[] firstVisibleIndices;
    public final int[] firstVisibleOffsets;
    public final float consumedScroll;
    public final MeasureResult measureResult;
    /** Scroll that the next pass must still apply, handed on from a lookahead pass. */
    public final float remeasureOffset;
    public final boolean canScrollForward;
    public final boolean isVertical;
    /** True when some measured items lay wholly before the viewport. */
    public final boolean hasHiddenItems;
    public final LaneOffsets laneOffsets;
    public final IntSet fullSpanItems;
    public final LayoutScope layoutScope;
    public final int totalItemsCount;
    public final List visibleItems;
    /** Width in the high 32 bits, height in the low 32. */
    public final long viewportSize;
    public final int viewportStartOffset;
    public final int viewportEndOffset;
    public final int beforeContentPadding;
    public final int afterContentPadding;
    public final int mainAxisSpacing;
    public final TaskScope animationScope;

    public StaggeredMeasureResult(int[] firstVisibleIndices, int[] firstVisibleOffsets, float consumedScroll,
            MeasureResult measureResult, float remeasureOffset, boolean canScrollForward, boolean isVertical,
            boolean hasHiddenItems, LaneOffsets laneOffsets, IntSet fullSpanItems, LayoutScope layoutScope,
            int totalItemsCount, List visibleItems, long viewportSize, int viewportStartOffset,
            int viewportEndOffset, int beforeContentPadding, int afterContentPadding, int mainAxisSpacing,
            TaskScope animationScope) {
        this.firstVisibleIndices = firstVisibleIndices;
        this.firstVisibleOffsets = firstVisibleOffsets;
        this.consumedScroll = consumedScroll;
        this.measureResult = measureResult;
        this.remeasureOffset = remeasureOffset;
        this.canScrollForward = canScrollForward;
        this.isVertical = isVertical;
        this.hasHiddenItems = hasHiddenItems;
        this.laneOffsets = laneOffsets;
        this.fullSpanItems = fullSpanItems;
        this.layoutScope = layoutScope;
        this.totalItemsCount = totalItemsCount;
        this.visibleItems = visibleItems;
        this.viewportSize = viewportSize;
        this.viewportStartOffset = viewportStartOffset;
        this.viewportEndOffset = viewportEndOffset;
        this.beforeContentPadding = beforeContentPadding;
        this.afterContentPadding = afterContentPadding;
        this.mainAxisSpacing = mainAxisSpacing;
        this.animationScope = animationScope;
    }
}
