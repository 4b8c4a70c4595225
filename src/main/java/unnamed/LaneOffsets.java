package unnamed;

/**
 * The lanes of a staggered grid across its main axis: values holds each lane's start on the
 * cross axis.
 */
public final class LaneOffsets {
    public final int[] values;

    public LaneOffsets(int[] values) {
        this.values = values;
    }
}
