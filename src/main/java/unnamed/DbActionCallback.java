package unnamed;

/** Clears the isLocked flag of every row of StartMenuPlaySectionTable (kind 27), run by BaseDatabase.performBlocking. */
public final class DbActionCallback implements SuspendFunction {
    public final byte kind;

    public DbActionCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object execute(Object receiver) {
        return DbOpTask.write((DbConnection) receiver, "UPDATE StartMenuPlaySectionTable SET isLocked = 0");
    }
}
