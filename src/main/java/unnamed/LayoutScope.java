package unnamed;

import java.util.Map;

/**
 * The scope that a layout measures in: whether the pass looks ahead, and the measure result that
 * the layout reports.
 */
public final class LayoutScope {
    public final LookaheadInfo lookahead;

    public LayoutScope(LookaheadInfo lookahead) {
        this.lookahead = lookahead;
    }

    /** The result of a layout of width by height, whose children placementBlock places. */
    public MeasureResult layout(int width, int height, Map alignmentLines, SuspendFunction placementBlock) {
        return new MeasureResult(width, height, alignmentLines, placementBlock);
    }
}
