package unnamed;

/**
 * Moves the desktop items of one page to another page (kind 1: every ViewItemTable row with
 * pageNo fromPage gets pageNo toPage), run against a DbConnection. Returns null.
 */
public final class PageShiftTask implements SuspendFunction {
    public final int toPage;
    public final int fromPage;
    public final byte kind;

    public PageShiftTask(int toPage, int fromPage, byte kind) {
        this.toPage = toPage;
        this.fromPage = fromPage;
        this.kind = kind;
    }

    @Override
    public final Object execute(final Object receiver) {
        try {
            DbStatement statement = ((DbConnection) receiver).prepare(
                    "UPDATE ViewItemTable SET pageNo = ? WHERE pageNo = ?");
            try {
                statement.bindLong(1, toPage);
                statement.bindLong(2, fromPage);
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
