/*
 * A static initializer links GcmKey to AesGcmKeyProto with the default output prefix and calls
 * Registration.registerAll. It then records the key type, with its proto class and type URL, and
 * the default key and parameter formats.
 */
package unnamed;

public abstract class KeyTypeRegistry {

   public static final KeyManagerRegistration aesGcmRegistration;
   public static final KeyTypeInfo keyType;
   public static final KeyFormatInfo keyFormat;
   public static final ParameterFormatInfo parameterFormat;
   public static final byte CRUNCHY_START_BYTE;


   static {
      aesGcmRegistration =
          new KeyManagerRegistration(
              GcmKey.class, AesGcmKeyProto.class, OutputPrefixes.DEFAULT);

      Registration.registerAll();
      keyType = new KeyTypeInfo(3, AesGcmKeyProto.class, "type.googleapis.com/google.crypto.tink.AesGcmKey");
      keyFormat = KeyFormatInfo.DEFAULT;
      parameterFormat = ParameterFormatInfo.DEFAULT;
      CRUNCHY_START_BYTE = 2;
   }
}
