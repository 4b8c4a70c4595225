package unnamed;

/** What a layout node is busy with; Idle when it is neither measuring nor laying out. */
public enum LayoutPhase {
    Measuring,
    LookaheadMeasuring,
    LayingOut,
    LookaheadLayingOut,
    Idle
}
