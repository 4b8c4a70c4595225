package unnamed;

/**
 * Deletes the rows of one launcher activity of one user from a table, run against a
 * DbConnection: activity class name, user id and whether the user is the current one (rather
 * than a work profile). Kind 0 unpins the tile from StartMenuLifeSectionTable. Returns null.
 */
public final class AppUserQuery implements SuspendFunction {
    public final byte kind;
    public final String activityName;
    public final String userId;
    public final boolean isCurrentUser;

    public AppUserQuery(String activityName, String userId, boolean isCurrentUser, byte kind) {
        this.kind = kind;
        this.activityName = activityName;
        this.userId = userId;
        this.isCurrentUser = isCurrentUser;
    }

    @Override
    public final Object execute(final Object receiver) {
        try {
            DbConnection connection = (DbConnection) receiver;
            switch (kind) {
                case 0:
                    return delete(connection, "DELETE FROM StartMenuLifeSectionTable WHERE Info = ? AND userId = ? AND isCurrentUser = ?");
                default:
                    throw new IllegalStateException("No app user query of kind " + kind);
            }
        } catch (Throwable thrown) {
            throw DbOpTask.sneakyThrow(thrown);
        }
    }

    private Object delete(DbConnection connection, String sql) {
        DbStatement statement = connection.prepare(sql);
        try {
            if (activityName == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, activityName);
            }
            if (userId == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, userId);
            }
            statement.bindBoolean(3, isCurrentUser);
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }
}
