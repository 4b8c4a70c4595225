package unnamed;

import java.util.List;

/**
 * A write built at run time, run against a DbConnection (BaseDatabase.performBlocking). Kind 0:
 * sql has a placeholder for page and then one per entry of values (one when values is null, bound
 * as NULL); entries are bound as text in order. Returns null.
 */
public final class PageDeleteStatement implements SuspendFunction {
    public final byte kind;
    public final String sql;
    public final int page;
    public final List values;

    public PageDeleteStatement(String sql, int page, List values, byte kind) {
        this.kind = kind;
        this.sql = sql;
        this.page = page;
        this.values = values;
    }

    @Override
    public final Object execute(final Object receiver) {
        try {
            switch (kind) {
                case 0:
                    DbStatement statement = ((DbConnection) receiver).prepare(sql);
                    try {
                        statement.bindLong(1, page);
                        if (values == null) {
                            statement.bindNull(2);
                        } else {
                            int index = 2;
                            for (Object value : values) {
                                if (value == null) {
                                    statement.bindNull(index);
                                } else {
                                    statement.bindText(index, value.toString());
                                }
                                index++;
                            }
                        }
                        statement.step();
                        return null;
                    } finally {
                        statement.close();
                    }
                default:
                    throw new IllegalStateException("No page statement of kind " + kind);
            }
        } catch (Throwable thrown) {
            throw DbOpTask.sneakyThrow(thrown);
        }
    }
}
