package unnamed;

/**
 * A page of RecentAppPackageTable in position order, run against a DbConnection
 * (BaseDatabase.performBlocking): count rows from offset, a list of RecentAppEntity (empty when
 * there are none). kind records which caller made it.
 */
public final class RangeQueryBlock implements SuspendFunction {
    public final int offset;
    public final int count;
    public final byte kind;

    public RangeQueryBlock(int offset, int count, byte kind) {
        this.offset = offset;
        this.count = count;
        this.kind = kind;
    }

    @Override
    public final Object execute(final Object receiver) {
        try {
            DbStatement statement = ((DbConnection) receiver).prepare("SELECT * FROM RecentAppPackageTable ORDER BY position ASC LIMIT ? OFFSET ?");
            try {
                statement.bindLong(1, count);
                statement.bindLong(2, offset);
                // Reader 5 maps RecentAppPackageTable rows.
                return DbOpTask.readRows(statement, 5);
            } finally {
                statement.close();
            }
        } catch (Throwable thrown) {
            throw DbOpTask.sneakyThrow(thrown);
        }
    }
}
