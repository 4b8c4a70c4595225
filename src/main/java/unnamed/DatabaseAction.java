package unnamed;

/** Work run against the database inside one transaction; returns its result. */
public interface DatabaseAction {
    Object runDatabaseTask();
}
