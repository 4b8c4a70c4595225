package unnamed;

/** Writes the log lines of one named logger. */
public interface LogWriter {
    void log(String level, String message);
}
