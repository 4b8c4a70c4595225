package unnamed;

import java.util.ArrayList;

/**
 * The pages that already hold a launcher widget of one type (its widgetId column), run against a
 * DbConnection (BaseDatabase.performBlocking): a list of Integer (empty when none). kind records
 * which caller made it.
 */
public final class WidgetIdQueryCallback implements SuspendFunction {
    public final int widgetType;
    public final byte kind;

    public WidgetIdQueryCallback(int widgetType, byte kind) {
        this.widgetType = widgetType;
        this.kind = kind;
    }

    @Override
    public final Object execute(final Object receiver) {
        try {
            DbStatement statement = ((DbConnection) receiver).prepare("SELECT pageNo FROM ViewItemTable WHERE widgetId = ? AND parentFolder = 'Widgets'");
            try {
                statement.bindLong(1, widgetType);
                ArrayList pages = new ArrayList();
                while (statement.step()) {
                    pages.add(statement.getInt("pageNo"));
                }
                return pages;
            } finally {
                statement.close();
            }
        } catch (Throwable thrown) {
            throw DbOpTask.sneakyThrow(thrown);
        }
    }
}
