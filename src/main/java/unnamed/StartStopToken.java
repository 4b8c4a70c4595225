package unnamed;

/**
 * Marks one start of a piece of work; the same token stops it again. Tokens are compared by
 * identity, so two starts of the same work id get separate timeouts.
 */
public final class StartStopToken {
    public final String workSpecId;

    public StartStopToken(String workSpecId) {
        this.workSpecId = workSpecId;
    }
}
