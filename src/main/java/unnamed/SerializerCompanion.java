/*
 * Returns the shared GeneratedModelSerializer instance as this type's serializer.
 */
package unnamed;

public final class SerializerCompanion {
    public final ValueSerializer serializer() {
        return GeneratedModelSerializer.INSTANCE;
    }
}
