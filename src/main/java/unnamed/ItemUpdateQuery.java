/*
 * execute prepares one UPDATE, binds the five values by position in the order the placeholders
 * appear, steps it once and closes the statement; a row id that matches no row changes nothing.
 */
package unnamed;

/**
 * Points one ViewItemTable row (by id) at a theme: themePackage, themeResIdName and the useTheme
 * and useMask flags, run against a DbConnection. Returns null.
 */
public final class ItemUpdateQuery implements SuspendFunction {
    public final String themePackage;
    public final String themeResIdName;
    public final boolean useTheme;
    public final boolean useMask;
    public final int id;

    public ItemUpdateQuery(String themePackage, String themeResIdName, boolean useTheme, boolean useMask, int id) {
        this.themePackage = themePackage;
        this.themeResIdName = themeResIdName;
        this.useTheme = useTheme;
        this.useMask = useMask;
        this.id = id;
    }

    @Override
    public final Object execute(final Object receiver) {
        try {
            DbStatement statement = ((DbConnection) receiver).prepare(
                    "UPDATE ViewItemTable SET themePackage = ?, themeResIdName = ?, useTheme = ?, useMask = ? WHERE id = ?");
            try {
                // A null theme field is bound as SQL NULL rather than text, which clears that
                // column for the row.
                if (themePackage == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, themePackage);
                }
                if (themeResIdName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, themeResIdName);
                }
                statement.bindBoolean(3, useTheme);
                statement.bindBoolean(4, useMask);
                // The int id is widened to a long for binding.
                statement.bindLong(5, id);
                statement.step();
                return null;
            } finally {
                // This finally runs before the outer catch, so the statement is closed before any
                // failure is rethrown.
                statement.close();
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, is handed to DbOpTask.sneakyThrow and the result
            // thrown, so execute declares no checked exception.
            throw DbOpTask.sneakyThrow(thrown);
        }
    }
}
