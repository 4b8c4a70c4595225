package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Follows the items of a staggered grid from one main measure pass to the next, so that changes
 * can be animated: after each main pass, moves holds by item index how far an item moved on the
 * main axis, and disappearing the indices of items that left the layout. A lookahead pass only
 * records its target offsets (pendingOffsets), which clearPending drops once the main pass ran.
 */
public final class ItemAnimator {
    private HashMap<Integer, Integer> lastOffsets = new HashMap<>();
    public final HashMap<Integer, Integer> pendingOffsets = new HashMap<>();
    public final HashMap<Integer, Integer> moves = new HashMap<>();
    public final ArrayList<Integer> disappearing = new ArrayList<>();

    public void onMeasured(int layoutWidth, int layoutHeight, List items, LaneInfo laneInfo, MeasuredItemProvider provider,
            boolean isVertical, boolean isLookingAhead, int laneCount, boolean reverseLayout, int layoutMinOffset,
            int layoutMaxOffset) {
        HashMap<Integer, Integer> offsets = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            MeasuredItem item = (MeasuredItem) items.get(i);
            offsets.put(item.index, item.mainAxisOffset);
        }
        if (isLookingAhead) {
            pendingOffsets.putAll(offsets);
            return;
        }
        moves.clear();
        disappearing.clear();
        for (Integer index : offsets.keySet()) {
            Integer previous = lastOffsets.get(index);
            int offset = offsets.get(index);
            if (previous != null && previous != offset) {
                moves.put(index, offset - previous);
            }
        }
        for (Integer index : lastOffsets.keySet()) {
            if (!offsets.containsKey(index)) {
                disappearing.add(index);
            }
        }
        lastOffsets = offsets;
    }

    public void clearPending() {
        pendingOffsets.clear();
    }
}
