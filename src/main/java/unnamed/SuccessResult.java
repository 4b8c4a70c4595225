package unnamed;

/** The outcome of a step that finished without a failure. */
public final class SuccessResult {
    @Override
    public String toString() {
        return "SUCCESS";
    }
}
