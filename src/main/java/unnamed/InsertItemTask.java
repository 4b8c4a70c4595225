package unnamed;

/**
 * A one-argument step picked by kind. Kind 23 inserts the start menu entries that it holds through
 * the insert adapter of the ModelLoaderRegistry DAO that made it (run by BaseDatabase.performBlocking).
 */
public final class InsertItemTask implements SuspendFunction, DbTask {
    public final Object owner;
    public final Object value;
    public final byte kind;

    public InsertItemTask(Object owner, Object value, byte kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object execute(Object receiver) {
        return invoke(receiver);
    }

    @Override
    public Object invoke(Object receiver) {
        ((InsertAdapter) ((ModelLoaderRegistry) owner).loading).insert((DbConnection) receiver, (Object[]) value);
        return null;
    }
}
