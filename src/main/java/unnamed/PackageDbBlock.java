package unnamed;

/**
 * The rows of one package and user, run against a DbConnection (BaseDatabase.performBlocking).
 * Kind 10 returns the ViewItemTable rows (a list of DesktopItemEntity, empty when none); kind 6
 * deletes the StartMenuAppsSectionTable rows and returns null.
 */
public final class PackageDbBlock implements SuspendFunction {
    public final String pkg;
    public final boolean isCurrentUser;
    public final byte kind;

    public PackageDbBlock(String pkg, boolean isCurrentUser, byte kind) {
        this.pkg = pkg;
        this.isCurrentUser = isCurrentUser;
        this.kind = kind;
    }

    @Override
    public final Object execute(final Object receiver) {
        try {
            String sql = kind == 6
                    ? "DELETE FROM StartMenuAppsSectionTable WHERE pkg = ? AND isCurrentUser = ?"
                    : "SELECT * FROM ViewItemTable WHERE pkg = ? AND isCurrentUser = ?";
            DbStatement statement = ((DbConnection) receiver).prepare(sql);
            try {
                if (pkg == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, pkg);
                }
                statement.bindLong(2, isCurrentUser ? 1L : 0L);
                if (kind == 6) {
                    statement.step();
                    return null;
                }
                return DbOpTask.readRows(statement, 23);
            } finally {
                statement.close();
            }
        } catch (Throwable thrown) {
            throw DbOpTask.sneakyThrow(thrown);
        }
    }
}
