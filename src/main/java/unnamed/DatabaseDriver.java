package unnamed;

/** Opens connections to a named database. */
public interface DatabaseDriver {
    DatabaseConnection openDatabase(String name);
}
