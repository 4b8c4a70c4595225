package unnamed;

/** Sends crash reports through its hub, whose delegate is the hub's delivery context. */
public final class ReportHandler {
    public final NotificationHub hub;

    public ReportHandler(NotificationHub hub) {
        this.hub = hub;
    }
}
