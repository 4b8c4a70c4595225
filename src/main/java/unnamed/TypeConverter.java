package unnamed;

/** The column type converters that a DAO uses; kind says which table's set it is. */
public final class TypeConverter {
    public final byte kind;

    public TypeConverter(byte kind) {
        this.kind = kind;
    }
}
