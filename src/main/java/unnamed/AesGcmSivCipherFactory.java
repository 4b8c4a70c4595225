/*
 * Builds an AesGcmSiv from a key's secret bytes and output prefix when the current cipher provider
 * supports it; otherwise it logs a warning and returns null.
 */
package unnamed;

public abstract class AesGcmSivCipherFactory implements PrimitiveFactory {
    public static final FactoryLambda PARAMS = new FactoryLambda((byte) 17);

    public static AesGcmSiv createAesGcmSiv(AesGcmSivKey key) {
        if (AesGcmSiv.isCompatible(CipherProvider.get())) {
            return new AesGcmSiv(((SecretBytes) key.keyBytes.value).toByteArray(), key.outputPrefix.toByteArray());
        }
        Errors.warn("Cipher does not implement AES GCM SIV.");
        return null;
    }
}
