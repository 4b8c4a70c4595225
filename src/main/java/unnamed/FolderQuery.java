package unnamed;

/**
 * A read of the ViewItemTable rows of one app activity, run against a DbConnection
 * (BaseDatabase.performBlocking). Kind 1 returns the rows (DesktopItemEntity) whose package is pkg,
 * whose activity is infoName and whose user flag is isCurrentUser (empty when none match).
 */
public final class FolderQuery implements SuspendFunction {
    public final byte kind;
    public final String pkg;
    public final String infoName;
    public final boolean isCurrentUser;

    public FolderQuery(String pkg, String infoName, boolean isCurrentUser, byte kind) {
        this.kind = kind;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isCurrentUser = isCurrentUser;
    }

    @Override
    public final Object execute(final Object receiver) {
        try {
            DbConnection connection = (DbConnection) receiver;
            switch (kind) {
                case 1:
                    DbStatement statement = connection.prepare(
                            "SELECT * FROM ViewItemTable WHERE pkg = ? AND infoName = ? AND isCurrentUser = ?");
                    try {
                        // A null package or activity is bound as SQL NULL, which "=" never matches.
                        if (pkg == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, pkg);
                        }
                        if (infoName == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindText(2, infoName);
                        }
                        statement.bindBoolean(3, isCurrentUser);
                        // Reader 0 is the default one, which maps ViewItemTable rows.
                        return DbOpTask.readRows(statement, 0);
                    } finally {
                        statement.close();
                    }
                default:
                    throw new IllegalStateException("No folder query of kind " + kind);
            }
        } catch (Throwable thrown) {
            throw DbOpTask.sneakyThrow(thrown);
        }
    }
}
