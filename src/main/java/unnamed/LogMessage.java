package unnamed;

/** A log message; LogEntry is the kind that holds its text. */
public abstract class LogMessage {
}
