package unnamed;

/** Hands out the log writer for a name. */
public interface LogWriterFactory {
    LogWriter getLogWriter(String name);
}
