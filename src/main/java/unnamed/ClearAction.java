package unnamed;

/** Clears the isLocked flag of every row of StartMenuAppsSectionTable (kind 2), run by BaseDatabase.performBlocking. */
public final class ClearAction implements SuspendFunction {
    public final byte kind;

    public ClearAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object execute(Object receiver) {
        return DbOpTask.write((DbConnection) receiver, "UPDATE StartMenuAppsSectionTable SET isLocked = 0");
    }
}
