package unnamed;

/** A prepared update or delete statement of the app database, picked by kind. */
public final class StatementHolder {
    public final byte kind;

    public StatementHolder(byte kind) {
        this.kind = kind;
    }
}
