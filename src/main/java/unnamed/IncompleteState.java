package unnamed;

/**
 * The state of a CompletionSignal that has no value yet.
 */
public final class IncompleteState {
    public static final IncompleteState EMPTY = new IncompleteState();

    private IncompleteState() {
    }
}
