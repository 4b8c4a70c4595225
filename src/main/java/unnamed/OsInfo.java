package unnamed;

/** The operating system a report describes; OperatingSystem holds its fields. */
public abstract class OsInfo {
}
