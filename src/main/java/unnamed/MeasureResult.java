package unnamed;

import java.util.Map;

/**
 * The result of measuring a layout: its size, its alignment lines, and the block that places its
 * children once the parent has positioned it.
 */
public final class MeasureResult {
    public final int width;
    public final int height;
    public final Map alignmentLines;
    public final SuspendFunction placementBlock;

    public MeasureResult(int width, int height, Map alignmentLines, SuspendFunction placementBlock) {
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
        this.placementBlock = placementBlock;
    }

    /** Runs the placement block in the given placement scope. */
    public void placeChildren(Object placementScope) {
        placementBlock.invoke(placementScope);
    }
}
