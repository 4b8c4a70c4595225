package unnamed;

/** Clears the isLocked flag of every row of ViewItemTable (kind 21), run by BaseDatabase.performBlocking. */
public final class ResetAction implements SuspendFunction {
    public final byte kind;

    public ResetAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object execute(Object receiver) {
        return DbOpTask.write((DbConnection) receiver, "UPDATE ViewItemTable SET isLocked = 0");
    }
}
