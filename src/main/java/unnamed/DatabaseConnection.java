package unnamed;

/** An open connection to a database. */
public interface DatabaseConnection extends AutoCloseable {
    void execSQL(String sql);

    @Override
    void close();
}
