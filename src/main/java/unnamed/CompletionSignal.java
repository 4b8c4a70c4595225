package unnamed;

/**
 * Completes once with a value. Until then its state is an IncompleteState; afterwards it is the
 * value.
 */
public final class CompletionSignal {
    private volatile Object state = IncompleteState.EMPTY;

    public Object currentState() {
        return state;
    }

    /**
     * Returns false, and keeps the first value, when the signal has already completed.
     */
    public synchronized boolean complete(Object value) {
        if (!(state instanceof IncompleteState)) {
            return false;
        }
        state = value;
        return true;
    }
}
