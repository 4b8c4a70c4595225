package unnamed;

/**
 * Moves the items stored in one folder from one page to another, run against a DbConnection.
 * Returns null.
 */
public final class PagePropagateTask implements SuspendFunction {
    public final String folderName;
    public final int newPage;
    public final int oldPage;

    public PagePropagateTask(String folderName, int newPage, int oldPage) {
        this.folderName = folderName;
        this.newPage = newPage;
        this.oldPage = oldPage;
    }

    @Override
    public final Object execute(final Object receiver) {
        DbStatement statement = ((DbConnection) receiver).prepare(
                "UPDATE ViewItemTable SET pageNo = ? WHERE parentFolder = ? AND pageNo = ?");
        try {
            statement.bindLong(1, newPage);
            // A null name is bound as SQL NULL, which "=" never matches.
            if (folderName == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, folderName);
            }
            statement.bindLong(3, oldPage);
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }
}
