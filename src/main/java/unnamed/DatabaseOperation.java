package unnamed;

/**
 * Work run against an open database; apply receives the database and may return a result.
 */
public interface DatabaseOperation {
    Object apply(Object database);
}
