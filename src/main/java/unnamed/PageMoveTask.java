package unnamed;

/**
 * Puts one ViewItemTable row (by id) on a page at a position, the portrait one (kind 0) or the
 * landscape one (kind 1), run against a DbConnection. Returns null.
 */
public final class PageMoveTask implements SuspendFunction {
    public final int page;
    public final int x;
    public final int y;
    public final long id;
    public final byte kind;

    public PageMoveTask(int page, int x, int y, long id, byte kind) {
        this.page = page;
        this.x = x;
        this.y = y;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final Object execute(final Object receiver) {
        String columns = kind == 0 ? "xP = ?, yP = ?" : "xL = ?, yL = ?";
        DbStatement statement = ((DbConnection) receiver).prepare(
                "UPDATE ViewItemTable SET pageNo = ?, " + columns + " WHERE id = ?");
        try {
            statement.bindLong(1, page);
            statement.bindLong(2, x);
            statement.bindLong(3, y);
            statement.bindLong(4, id);
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }
}
