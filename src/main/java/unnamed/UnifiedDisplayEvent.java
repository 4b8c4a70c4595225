package unnamed;

/** An event shown on the desktop; host is the view that shows it. */
public final class UnifiedDisplayEvent {
    public final Object host;

    public UnifiedDisplayEvent(Object host) {
        this.host = host;
    }
}
