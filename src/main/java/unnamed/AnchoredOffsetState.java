/*
 * Tracks a scroll offset against an anchor rectangle. updateAnchors recomputes the scrollable size
 * and scrolls just far enough to bring a new anchor into a viewport heightPx long. It then clamps
 * the offset into 0..size; offset, size and anchorIndex sit in state holders, and anchors keeps
 * the last rectangle taken.
 */
package unnamed;

public final class AnchoredOffsetState {
    public final FloatState offset;
    public final FloatState size;
    public final IntState anchorIndex;
    public Bounds anchors;
    public final MutableValueState animation;
    public long lastUpdate;
    public static final MultiTypeHolder DEFAULT_SPEC = SaverFactory.create(new MultiLambda((byte)25), new DbQueryCallback((byte)20));

    public AnchoredOffsetState(Alignment initialScroll, float initialTarget) {
        super();
        this.offset = new FloatState(initialTarget);
        this.size = new FloatState(0f);
        this.anchorIndex = new IntState(0);
        this.anchors = Bounds.ZERO;
        this.lastUpdate = PackedRange.ZERO;
        EmptyMarker dataName = EmptyMarker.DEFAULT;
        this.animation = new MutableValueState(initialScroll, dataName);
    }

    public final void updateAnchors(Alignment orientation, Bounds newAnchors, int heightPx, int lastAnchor) {
        boolean isVertical = false;
        float newSize = ((float)(lastAnchor - heightPx));
        this.size.setValue(newSize);

        float newOffset = newAnchors.left;
        float newTarget = newAnchors.top;

        // Only a change of left or top counts as a new anchor; a change limited to right or bottom
        // leaves the offset to the clamp below.
        if(newOffset != this.anchors.left || newTarget != this.anchors.top) {
            isVertical = orientation == Alignment.Vertical;

            // calculate current target

            float lastOffset = isVertical ? newTarget : newOffset;
            float lastTarget = isVertical ? newAnchors.bottom : newAnchors.right;

            float currentBottom = this.offset.getValue() + heightPx;
            float currentOffset = this.offset.getValue();

            // With offset 100 and heightPx 200 the view spans 100..300. An anchor 250..350 ends
            // past 300, giving delta 50; an anchor 50..120 starts above and fits, giving -50; an
            // anchor 150..250 inside the view gives 0.
            float newDelta = (lastTarget > currentBottom) || (lastOffset < currentOffset && lastTarget - lastOffset > heightPx)? lastTarget - currentBottom:
                    ((lastOffset >= currentOffset || lastTarget - lastOffset > heightPx)? 0.0f: (lastOffset - currentOffset));
            this.offset.setValue(this.offset.getValue() + newDelta);
            this.anchors = newAnchors;
        }

        this.offset.setValue(FloatClamp.clamp(this.offset.getValue(), 0.0f, newSize));
        this.anchorIndex.setValue(heightPx);
    }
}
