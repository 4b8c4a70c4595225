package unnamed;

/**
 * Stores one desktop item's position, by id, run against a DbConnection
 * (BaseDatabase.performBlocking). kind 1 sets the landscape position (xL, yL), kind 2 the
 * portrait position (xP, yP). Returns null.
 */
public final class PositionUpdate implements SuspendFunction {
    public final byte kind;
    public final int x;
    public final int y;
    public final int id;

    public PositionUpdate(byte kind, int x, int y, int id) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.id = id;
    }

    @Override
    public final Object execute(final Object receiver) {
        DbStatement statement = ((DbConnection) receiver).prepare(kind == 1
                ? "UPDATE ViewItemTable SET xL = ?, yL = ? WHERE id = ?"
                : "UPDATE ViewItemTable SET xP = ?, yP = ? WHERE id = ?");
        try {
            statement.bindLong(1, x);
            statement.bindLong(2, y);
            statement.bindLong(3, id);
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }
}
