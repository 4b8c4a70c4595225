package unnamed;

/**
 * One statement on ViewItemTable, run against a DbConnection through performBlocking. kind picks it:
 * <ul>
 * <li>2: reads the items whose parentFolder is text on page number ("Desktop", "Widgets" or a
 * folder's label); returns a list of DesktopItemEntity, empty when none match.</li>
 * <li>1: stores the saved photo of a contact tile. text is the photo's file URI, number the
 * tile's row id; the URI goes in infoName, which contact tiles read as their photo.</li>
 * <li>3, 5: deletes every item whose parentFolder is text on page number. Kind 3 clears the
 * Desktop or Widgets items of a page; kind 5 removes what was inside a deleted folder.</li>
 * <li>6: reads the items on page number whose label or new name is text (the rename check).</li>
 * </ul>
 * The writes return null.
 */
public final class ContactPhotoUpdate implements SuspendFunction {
    public final byte kind;
    public final String text;
    public final int number;

    public ContactPhotoUpdate(String text, int number, byte kind) {
        this.kind = kind;
        this.text = text;
        this.number = number;
    }

    @Override
    public final Object execute(final Object receiver) {
        DbConnection connection = (DbConnection) receiver;
        switch (kind) {
            case 2:
                return read(connection, "SELECT * FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ?");
            case 1:
                return write(connection, "UPDATE ViewItemTable SET infoName = ? WHERE id = ? AND type = 'ContactIcon'");
            case 3:
            case 5:
                return write(connection, "DELETE FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ?");
            case 6:
                return read(connection, "SELECT * FROM ViewItemTable WHERE (label = ?1 OR rename = ?1) AND pageNo = ?2");
            default:
                throw new IllegalStateException("No view item update of kind " + kind);
        }
    }

    private Object read(DbConnection connection, String sql) {
        DbStatement statement = connection.prepare(sql);
        try {
            bind(statement);
            // Reader 0 is the default one, which maps ViewItemTable rows.
            return DbOpTask.readRows(statement, 0);
        } finally {
            statement.close();
        }
    }

    private Object write(DbConnection connection, String sql) {
        DbStatement statement = connection.prepare(sql);
        try {
            bind(statement);
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    private void bind(DbStatement statement) {
        // A null text is bound as SQL NULL: kind 1 then clears the photo, and kinds 2, 3 and 5
        // match nothing.
        if (text == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, text);
        }
        statement.bindLong(2, number);
    }
}
