package unnamed;

/**
 * One write on ViewItemTable, run against a DbConnection through performBlocking. kind picks it:
 * <ul>
 * <li>1: stores the saved photo of a contact tile. text is the photo's file URI, number the
 * tile's row id; the URI goes in infoName, which contact tiles read as their photo.</li>
 * <li>3, 5: deletes every item whose parentFolder is text on page number. Kind 3 clears the
 * Desktop or Widgets items of a page; kind 5 removes what was inside a deleted folder.</li>
 * </ul>
 * Both return null.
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
            case 1:
                return write(connection, "UPDATE ViewItemTable SET infoName = ? WHERE id = ? AND type = 'ContactIcon'");
            case 3:
            case 5:
                return write(connection, "DELETE FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ?");
            default:
                throw new IllegalStateException("No view item update of kind " + kind);
        }
    }

    private Object write(DbConnection connection, String sql) {
        DbStatement statement = connection.prepare(sql);
        try {
            // A null text is bound as SQL NULL: kind 1 then clears the photo, and the deletes
            // match nothing.
            if (text == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, text);
            }
            statement.bindLong(2, number);
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }
}
