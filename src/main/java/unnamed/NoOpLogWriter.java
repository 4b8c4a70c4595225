package unnamed;

/** The writer used when the log file cannot be opened: it drops every message. */
public final class NoOpLogWriter implements LogWriter {
    public static final NoOpLogWriter INSTANCE = new NoOpLogWriter();

    private NoOpLogWriter() {
    }

    @Override
    public void log(String level, String message) {
    }
}
