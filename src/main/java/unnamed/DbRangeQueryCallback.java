package unnamed;

/**
 * The desktop rows of ViewItemTable whose page lies from firstPage to lastPage, run against a
 * DbConnection (BaseDatabase.performBlocking): a list of DesktopItemEntity (empty when none).
 * kind records which caller made it.
 */
public final class DbRangeQueryCallback implements SuspendFunction {
    public final int firstPage;
    public final int lastPage;
    public final byte kind;

    public DbRangeQueryCallback(int firstPage, int lastPage, byte kind) {
        this.firstPage = firstPage;
        this.lastPage = lastPage;
        this.kind = kind;
    }

    @Override
    public final Object execute(final Object receiver) {
        try {
            DbStatement statement = ((DbConnection) receiver).prepare("SELECT * FROM ViewItemTable WHERE parentFolder = 'Desktop' AND pageNo >= ? AND pageNo <= ?");
            try {
                statement.bindLong(1, firstPage);
                statement.bindLong(2, lastPage);
                return DbOpTask.readRows(statement, 23);
            } finally {
                statement.close();
            }
        } catch (Throwable thrown) {
            throw DbOpTask.sneakyThrow(thrown);
        }
    }
}
