/*
 * Forwards each log call to the logger held by a log host.
 */
package unnamed;

public final class LoggerAdapter implements Logger2 {
    public final LogHost host;

    public LoggerAdapter(LogHost logHost) {
        this.host = logHost;
    }

    @Override
    public final void log(String tag, String message) {
        // The host's logger field is read on every call, so a logger replaced later is used.
        this.host.logger.log(tag, message);
    }
}
