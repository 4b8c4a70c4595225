package unnamed;

/**
 * A read of the ViewItemTable rows of one app package, run against a DbConnection
 * (BaseDatabase.performBlocking); returns a list of DesktopItemEntity. Kind 0 leaves out the rows
 * inside the "Locked Apps" and "Hidden Apps" folders; kind 1 returns every row of the package.
 */
public final class ParentQuery implements SuspendFunction {
    public final byte kind;
    public final String pkg;

    public ParentQuery(String pkg, byte kind) {
        this.kind = kind;
        this.pkg = pkg;
    }

    @Override
    public final Object execute(final Object receiver) {
        try {
            DbConnection connection = (DbConnection) receiver;
            DbStatement statement;
            switch (kind) {
                case 0:
                    // Under NOT IN, rows whose parentFolder is SQL NULL are left out as well.
                    statement = connection.prepare("SELECT * FROM ViewItemTable WHERE pkg = ? AND parentFolder NOT IN (?, ?)");
                    statement.bindText(2, "Locked Apps");
                    statement.bindText(3, "Hidden Apps");
                    break;
                case 1:
                    statement = connection.prepare("SELECT * FROM ViewItemTable WHERE pkg = ?");
                    break;
                default:
                    throw new IllegalStateException("No parent query of kind " + kind);
            }
            try {
                if (pkg == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, pkg);
                }
                // Reader 0 is the default one, which maps ViewItemTable rows.
                return DbOpTask.readRows(statement, 0);
            } finally {
                statement.close();
            }
        } catch (Throwable thrown) {
            throw DbOpTask.sneakyThrow(thrown);
        }
    }
}
