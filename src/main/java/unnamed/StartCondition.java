package unnamed;

/** Starts its work if it can; returns whether the work is now scheduled. */
public interface StartCondition {
    boolean tryStart();
}
