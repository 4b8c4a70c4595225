/*
 * Gives access to the shared PaginationSerializer instance.
 */
package unnamed;

public final class SerializersHolder {
    public final Serializer serializer() {
        return PaginationSerializer.INSTANCE;
    }
}
