package unnamed;

/**
 * A serializer that also accepts null, around one that does not; made by IconUtils.nullable.
 */
public final class NullableWrapper implements ValueSerializer {
    public final ValueSerializer serializer;

    public NullableWrapper(ValueSerializer serializer) {
        this.serializer = serializer;
    }

    @Override
    public SerialDescriptor2 getDescriptor() {
        return serializer.getDescriptor();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NullableWrapper && serializer.equals(((NullableWrapper) other).serializer);
    }

    @Override
    public int hashCode() {
        return serializer.hashCode();
    }
}
