/*
 * Singleton JsonElementBase created eagerly in the static initializer, whose serializer is always
 * NullValueSerializer.INSTANCE.
 */
package unnamed;

public final class SerializerHolder2 extends JsonElementBase {
    public static final SerializerHolder2 INSTANCE;
    
    static {
        INSTANCE = new SerializerHolder2();
    }
    
    public final Serializer serializer() {
        return NullValueSerializer.INSTANCE;
    }
}
