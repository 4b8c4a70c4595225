/*
 * Returns the shared HolderSerializer.INSTANCE on every call.
 */
package unnamed;

public final class SerializerHolder {
    public final Serializer serializer() {
        return HolderSerializer.INSTANCE;
    }
}
