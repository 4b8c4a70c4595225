package unnamed;

/** The insert statement of one of the app database's tables, picked by kind. */
public final class EntityInserter {
    public final byte kind;

    public EntityInserter(byte kind) {
        this.kind = kind;
    }
}
