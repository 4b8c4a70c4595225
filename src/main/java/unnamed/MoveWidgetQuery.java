/*
 * Moves a widget in two steps on the given connection. First an UPDATE changes the page and either
 * the landscape or the portrait position of the matching widget row. Then "SELECT changes()" reads
 * how many rows that UPDATE touched. Each statement is closed in a finally block, even when
 * binding or stepping throws.
 */
package unnamed;

/**
 * Moves one widget row of ViewItemTable to a page and position, for the portrait (kind 0) or the
 * landscape (kind 1) layout, run against a DbConnection. Returns the number of rows changed.
 */
public final class MoveWidgetQuery implements SuspendFunction {
    public final int pageNo;
    public final int posX;
    public final int posY;
    public final String parentFolder;
    public final boolean isSystemWidget;
    public final int widgetId;
    public final int sourcePageNo;
    public final byte kind;

    public MoveWidgetQuery(int pageNo, int posX, int posY, String parentFolder, boolean isSystemWidget, int widgetId,
            int sourcePageNo, byte kind) {
        this.pageNo = pageNo;
        this.posX = posX;
        this.posY = posY;
        this.parentFolder = parentFolder;
        this.isSystemWidget = isSystemWidget;
        this.widgetId = widgetId;
        this.sourcePageNo = sourcePageNo;
        this.kind = kind;
    }

    @Override
    public final Object execute(final Object receiver) {
        DbConnection connection = (DbConnection) receiver;
        // Kind 1 writes the landscape position, kind 0 the portrait one.
        String columns = kind == 1 ? "xL = ?, yL = ?" : "xP = ?, yP = ?";
        // The row is found by widget id, folder, system flag and its current page. IS, rather than
        // =, lets a null parentFolder match rows whose folder is NULL.
        DbStatement statement = connection.prepare("UPDATE ViewItemTable SET pageNo = ?, " + columns
                + " WHERE widgetId = ? AND parentFolder IS ? AND isSystemWidget = ? AND pageNo = ?");
        try {
            // Bind indexes 1 to 7 follow the placeholders in the order they appear in the SQL
            // text.
            statement.bindLong(1, pageNo);
            statement.bindLong(2, posX);
            statement.bindLong(3, posY);
            statement.bindLong(4, widgetId);
            if (parentFolder == null) {
                statement.bindNull(5);
            } else {
                statement.bindText(5, parentFolder);
            }
            statement.bindBoolean(6, isSystemWidget);
            statement.bindLong(7, sourcePageNo);
            statement.step();
        } finally {
            statement.close();
        }
        // changes() counts the rows changed by the last statement on this connection, so it must
        // run right after the UPDATE. A result of 0 means no widget matched.
        DbStatement changes = connection.prepare("SELECT changes()");
        try {
            return changes.step() ? (int) changes.getLong(0) : 0;
        } finally {
            changes.close();
        }
    }
}
