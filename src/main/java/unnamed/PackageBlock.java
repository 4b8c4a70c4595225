package unnamed;

/**
 * Deletes the rows of one package from GestureDataTable, run against a DbConnection
 * (BaseDatabase.performBlocking). Returns null. kind records which caller made it.
 */
public final class PackageBlock implements SuspendFunction {
    public final String pkg;
    public final byte kind;

    public PackageBlock(String pkg, byte kind) {
        this.pkg = pkg;
        this.kind = kind;
    }

    @Override
    public final Object execute(final Object receiver) {
        try {
            DbStatement statement = ((DbConnection) receiver).prepare("DELETE FROM GestureDataTable WHERE Package = ?");
            try {
                // A null package is bound as SQL NULL, which "=" never matches.
                if (pkg == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, pkg);
                }
                statement.step();
                return null;
            } finally {
                statement.close();
            }
        } catch (Throwable thrown) {
            throw DbOpTask.sneakyThrow(thrown);
        }
    }
}
