package unnamed;

/** Gives app data from a data source, pooling its objects. */
public final class AppRepository {
    public final DataSource dataSource;
    public final ObjectPool pool;

    public AppRepository(DataSource dataSource, ObjectPool pool) {
        this.dataSource = dataSource;
        this.pool = pool;
    }
}
