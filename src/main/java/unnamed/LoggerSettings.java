package unnamed;

/** The settings that a log-writer registry (MultiPurposeHolder kind 3) is set up from. */
public final class LoggerSettings {
}
