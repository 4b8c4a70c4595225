package unnamed;

import java.util.List;

import kotlin.Unit;

/**
 * Places the measured items of a staggered grid (kind 1) once its layout is positioned: each
 * item's offset is mirrored inside the layout for a reversed layout, turned into x and y for the
 * grid's orientation and moved by contentOffset. placedOffsets then holds, for each item in
 * order, x in the high 32 bits and y in the low 32, the form contentOffset has.
 */
public final class PlacementBlock implements SuspendFunction {
    public final StaggeredMeasureContext context;
    public final List items;
    public final long contentOffset;
    public final byte kind;
    public long[] placedOffsets = new long[0];

    public PlacementBlock(StaggeredMeasureContext context, List items, long contentOffset, LayoutScope layoutScope, byte kind) {
        this.context = context;
        this.items = items;
        this.contentOffset = contentOffset;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object placementScope) {
        int count = items.size();
        long[] offsets = new long[count];
        int contentX = (int) (contentOffset >> 32);
        int contentY = (int) contentOffset;
        for (int i = 0; i < count; i++) {
            MeasuredItem item = (MeasuredItem) items.get(i);
            int mainAxis = item.mainAxisOffset;
            if (context.reverseLayout) {
                mainAxis = item.mainAxisLayoutSize - mainAxis - item.extent;
            }
            int x = (context.isVertical ? item.crossAxisOffset : mainAxis) + contentX;
            int y = (context.isVertical ? mainAxis : item.crossAxisOffset) + contentY;
            offsets[i] = (long) x << 32 | (y & 0xffffffffL);
        }
        placedOffsets = offsets;
        return Unit.INSTANCE;
    }
}
