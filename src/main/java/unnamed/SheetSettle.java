package unnamed;

/** A bottom sheet's pending move to a state; it runs until the sheet reaches it. */
public interface SheetSettle {
    boolean isRunning();
}
