/*
 * Builds the AES-GCM-SIV key serializer and key-type descriptor once, during class initialization,
 * calling ViewFactory.registerWith between the two; both fields stay fixed afterwards.
 */
package unnamed;

/**
 * Static serializer and key type registration for AES-GCM-SIV keys.
 */
public abstract class AesGcmSivKeyRegistry {
    public static final KeyTypeInfo KEY_TYPE_INFO;
    public static final KeySerializer KEY_SERIALIZER;

    static {
        KEY_SERIALIZER = new KeySerializer(KeyValue.class, SerializedKey.class, ProtoSerializer.DEFAULT);
        ViewFactory.registerWith();
        KEY_TYPE_INFO = new KeyTypeInfo(3, SerializedKey.class, "type.googleapis.com/google.crypto.tink.AesGcmSivKey");
    }

}
