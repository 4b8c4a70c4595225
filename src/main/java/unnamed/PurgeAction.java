package unnamed;

/** Clears the isLocked flag of every row of StartMenuLifeSectionTable (kind 7), run by BaseDatabase.performBlocking. */
public final class PurgeAction implements SuspendFunction {
    public final byte kind;

    public PurgeAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object execute(Object receiver) {
        return DbOpTask.write((DbConnection) receiver, "UPDATE StartMenuLifeSectionTable SET isLocked = 0");
    }
}
