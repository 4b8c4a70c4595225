package unnamed;

/** The outcome of a consent information request: the privacy options status that it found. */
public final class PendingTask {
    public final String privacyOptionsStatus;
    public final boolean debug;

    public PendingTask(String privacyOptionsStatus, boolean debug) {
        this.privacyOptionsStatus = privacyOptionsStatus;
        this.debug = debug;
    }
}
