package unnamed;

/**
 * Looks up one widget row of ViewItemTable by widget id, page, parent folder and whether it is a
 * system widget, run against a DbConnection (BaseDatabase.performBlocking). Returns the first
 * matching DesktopItemEntity, or null when none matches.
 */
public final class FindItemQuery implements SuspendFunction {
    public final int widgetId;
    public final int page;
    public final String parentFolder;
    public final boolean isSystemWidget;

    public FindItemQuery(int widgetId, int page, String parentFolder, boolean isSystemWidget) {
        this.widgetId = widgetId;
        this.page = page;
        this.parentFolder = parentFolder;
        this.isSystemWidget = isSystemWidget;
    }

    @Override
    public final Object execute(final Object receiver) {
        DbStatement statement = ((DbConnection) receiver).prepare(
                "SELECT * FROM ViewItemTable WHERE widgetId = ? AND pageNo = ? AND parentFolder = ? AND isSystemWidget = ?");
        try {
            statement.bindLong(1, widgetId);
            statement.bindLong(2, page);
            // A null parentFolder is bound as SQL NULL, which "=" never matches.
            if (parentFolder == null) {
                statement.bindNull(3);
            } else {
                statement.bindText(3, parentFolder);
            }
            statement.bindBoolean(4, isSystemWidget);
            return statement.step() ? DesktopItemEntity.read(statement) : null;
        } finally {
            statement.close();
        }
    }
}
