/*
 * Every call returns the shared ModelSerializer.INSTANCE as the Serializer.
 */
package unnamed;

public final class SerializerProvider {

    public final Serializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}
