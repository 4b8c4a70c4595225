package unnamed;

import java.util.List;

/**
 * Everything that one measure pass of a staggered grid works from (LauncherUtils.layoutLines):
 * the grid's state, its items and lanes, the constraints, paddings and spacing, the items of the
 * previous layout and the pinned items.
 */
public final class StaggeredMeasureContext {
    public final GridState gridState;
    public final IntList pinnedItems;
    public final ItemSource items;
    public final MeasuredItemProvider itemProvider;
    public final LaneOffsets laneOffsets;
    public final long constraints;
    public final boolean isVertical;
    public final LayoutScope layoutScope;
    public final int mainAxisAvailableSize;
    public final long contentOffset;
    public final int beforeContentPadding;
    public final int afterContentPadding;
    public final boolean reverseLayout;
    public final int mainAxisSpacing;
    public final TaskScope animationScope;
    public final List previousItems;
    public final LaneInfo laneInfo;
    public final int laneCount;

    public StaggeredMeasureContext(GridState gridState, IntList pinnedItems, ItemSource items,
            MeasuredItemProvider itemProvider, LaneOffsets laneOffsets, long constraints, boolean isVertical,
            LayoutScope layoutScope, int mainAxisAvailableSize, long contentOffset, int beforeContentPadding,
            int afterContentPadding, boolean reverseLayout, int mainAxisSpacing, TaskScope animationScope,
            List previousItems) {
        this.gridState = gridState;
        this.pinnedItems = pinnedItems;
        this.items = items;
        this.itemProvider = itemProvider;
        this.laneOffsets = laneOffsets;
        this.constraints = constraints;
        this.isVertical = isVertical;
        this.layoutScope = layoutScope;
        this.mainAxisAvailableSize = mainAxisAvailableSize;
        this.contentOffset = contentOffset;
        this.beforeContentPadding = beforeContentPadding;
        this.afterContentPadding = afterContentPadding;
        this.reverseLayout = reverseLayout;
        this.mainAxisSpacing = mainAxisSpacing;
        this.animationScope = animationScope;
        this.previousItems = previousItems;
        this.laneInfo = gridState.laneInfo;
        this.laneCount = laneOffsets.values.length;
    }

    /**
     * The lanes that item index takes when placed from lane: all lanes for an item spanning them,
     * else that one lane. The first lane is packed in the high 32 bits and the end lane,
     * exclusive, in the low 32.
     */
    public long spanRange(ItemSource items, int index, int lane) {
        boolean fullSpan = items.content.fullSpanItems.contains(index);
        int start = fullSpan ? 0 : lane;
        int end = fullSpan ? laneCount : lane + 1;
        return (long) start << 32 | (end & 0xffffffffL);
    }
}
