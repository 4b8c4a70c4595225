package unnamed;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Which lane each item of a staggered grid was placed in, kept between measure passes: a lane
 * index, -1 when not known yet, or -2 for an item spanning several lanes. For a spanning item it
 * also keeps the gap left before it in each lane.
 */
public final class LaneInfo {
    /** Lane + 1 by item index, so that 0 means not known. */
    private int[] lanes = new int[16];
    private final HashMap<Integer, int[]> gaps = new HashMap<>();

    public void setLane(int itemIndex, int lane) {
        if (itemIndex < 0) {
            throw new IllegalArgumentException("Negative lanes are not supported");
        }
        if (itemIndex >= lanes.length) {
            int newLength = lanes.length;
            while (newLength <= itemIndex) {
                newLength *= 2;
            }
            lanes = Arrays.copyOf(lanes, newLength);
        }
        lanes[itemIndex] = lane + 1;
    }

    public int getLane(int itemIndex) {
        if (itemIndex < 0 || itemIndex >= lanes.length) {
            return -1;
        }
        return lanes[itemIndex] - 1;
    }

    /** An item belongs to lane when it was placed there, spans lanes, or has no lane yet. */
    public boolean isAssigned(int itemIndex, int lane) {
        int itemLane = getLane(itemIndex);
        return itemLane == lane || itemLane == -1 || itemLane == -2;
    }

    /** The nearest item before itemIndex that belongs to lane, or -1 when there is none. */
    public int findPrevious(int itemIndex, int lane) {
        for (int i = itemIndex - 1; i >= 0; i--) {
            if (isAssigned(i, lane)) {
                return i;
            }
        }
        return -1;
    }

    public int[] getGaps(int itemIndex) {
        return gaps.get(itemIndex);
    }

    /** Null gaps forget those of the item. */
    public void setGaps(int[] itemGaps, int itemIndex) {
        if (itemGaps == null) {
            gaps.remove(itemIndex);
        } else {
            gaps.put(itemIndex, itemGaps);
        }
    }

    /** Forgets every lane and gap, so that the next pass places items afresh. */
    public void reset() {
        Arrays.fill(lanes, 0);
        gaps.clear();
    }
}
