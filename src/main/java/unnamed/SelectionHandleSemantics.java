package unnamed;

/** Semantics object for carrying selection handle information */
public final class SelectionHandleSemantics implements DbTask {
    /**
     * Supplies the handle position, read on every apply.
     */
    public final PositionProvider clock;
    public final boolean isStart;
    public final boolean isLeft;

    public SelectionHandleSemantics(PositionProvider clock, boolean isStart, boolean isLeft) {
        this.clock = clock;
        this.isStart = isStart;
        this.isLeft = isLeft;
    }

    @Override
    public final Object apply(Object obj) {
        SemanticsReceiver receiver = (SemanticsReceiver) obj;
        // The mask clears the top bit of each 32-bit half, so the sentinel check also matches when
        // either half's top bit is set.
        long position = clock.getPosition();
        // The handle is visible only when the position is not the unspecified sentinel value.
        receiver.set(SemanticsKeys.SELECTION_HANDLE_INFO,
                new SelectionHandleInfo(isStart ? HandleAnchor.SelectionStart : HandleAnchor.SelectionEnd, position,
                        isLeft ? HandleDirection.Left : HandleDirection.Right,
                        (0x7fffffff7fffffffL & position) != 9205357640488583168L));
        return UnitValue.INSTANCE;
    }
}
