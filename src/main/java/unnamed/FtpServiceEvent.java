package unnamed;

/** Posted on EventBusInstance when FtpServerService is asked to start or stop its server. */
public final class FtpServiceEvent {
}
