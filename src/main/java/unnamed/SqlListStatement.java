package unnamed;

import java.util.List;

/**
 * Runs one write statement whose placeholders take the values of a list, in order, against a
 * DbConnection. Kind 16 binds the values as text (ViewItemTable types) and returns null; kind 17
 * binds numbers as integers and text as text, and returns the first ViewItemTable row, or null.
 */
public final class SqlListStatement implements SuspendFunction {
    public final byte kind;
    public final String sql;
    public final List values;

    public SqlListStatement(String sql, List values, byte kind) {
        this.kind = kind;
        this.sql = sql;
        this.values = values;
    }

    @Override
    public final Object execute(final Object receiver) {
        try {
            DbStatement statement = ((DbConnection) receiver).prepare(sql);
            try {
                int index = 1;
                for (Object value : values) {
                    if (value == null) {
                        statement.bindNull(index);
                    } else if (kind == 17 && value instanceof Number) {
                        statement.bindLong(index, ((Number) value).longValue());
                    } else {
                        statement.bindText(index, (String) value);
                    }
                    index++;
                }
                if (kind == 17) {
                    return statement.step() ? DesktopItemEntity.read(statement) : null;
                }
                statement.step();
                return null;
            } finally {
                statement.close();
            }
        } catch (Throwable thrown) {
            throw DbOpTask.sneakyThrow(thrown);
        }
    }
}
