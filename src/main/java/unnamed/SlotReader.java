package unnamed;

/**
 * Reads the slot table of a composition. groups holds five ints per group: its key, its info
 * (node, object key and aux bits, then the node count), its parent, its size in groups (itself
 * included) and the index of its data in slots. A group's data is its node, object key and aux
 * value, each present when its info bit is set, followed by the group's own slots.
 */
public final class SlotReader {
    private static final int FIELDS = 5;
    private static final int INFO = 1;
    private static final int SIZE = 3;
    private static final int DATA = 4;
    private static final int NODE_BIT = 0x40000000;
    private static final int AUX_BIT = 0x10000000;
    private static final int NODE_COUNT_MASK = 0x03ffffff;

    public final int[] groups;
    public final int groupsSize;
    public final Object[] slots;
    public final int slotsSize;
    /** The group that the reader is at. */
    public int currentGroup;

    public SlotReader(int[] groups, int groupsSize, Object[] slots, int slotsSize) {
        this.groups = groups;
        this.groupsSize = groupsSize;
        this.slots = slots;
        this.slotsSize = slotsSize;
    }

    /** The aux value of group in the given group table, or SlotMarkers.empty when it has none. */
    public Object groupAux(int[] groups, int group) {
        int address = group * FIELDS;
        int info = groups[address + INFO];
        if ((info & AUX_BIT) == 0) {
            return SlotMarkers.empty;
        }
        // The node and object key, when present, come before the aux value.
        return slots[groups[address + DATA] + Integer.bitCount(info >>> 29)];
    }

    /**
     * Slot index of group: SlotMarkers.empty when the group has fewer slots. For example, slot 1 of
     * a group with an aux value and data at 10 is slots[12].
     */
    public Object groupSlot(int group, int index) {
        int address = group * FIELDS;
        int slotIndex = groups[address + DATA] + Integer.bitCount(groups[address + INFO] >>> 28) + index;
        int end = group + 1 < groupsSize ? groups[address + FIELDS + DATA] : slotsSize;
        return slotIndex < end ? slots[slotIndex] : SlotMarkers.empty;
    }

    /**
     * Moves past the current group and its children, and returns the nodes skipped: 1 for a node
     * group, otherwise the group's node count.
     */
    public int skipGroup() {
        int address = currentGroup * FIELDS;
        int info = groups[address + INFO];
        int count = (info & NODE_BIT) != 0 ? 1 : info & NODE_COUNT_MASK;
        currentGroup += groups[address + SIZE];
        return count;
    }
}
