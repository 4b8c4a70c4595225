package unnamed;

/**
 * A one-argument step picked by kind. Kind 23 inserts the start menu entries that it holds through
 * the insert adapter of the ModelLoaderRegistry DAO that made it (run by BaseDatabase.performBlocking);
 * kind 4 is the setter that RequestBatcher.lookup hands out for one key: invoking it stores the new
 * value under that key among the batcher's handles.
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
        if (kind == 23) {
            ((InsertAdapter) ((ModelLoaderRegistry) owner).loading).insert((DbConnection) receiver, (Object[]) value);
            return null;
        }
        ((RequestBatcher) owner).handles.put(value, receiver);
        return null;
    }
}
