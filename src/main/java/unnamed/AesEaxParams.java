package unnamed;

/**
 * The parameters of an AES-EAX key: key size in bytes and output-prefix variant.
 */
public final class AesEaxParams {
    public final int keySizeBytes;
    public final AesEaxVariant variant;

    public AesEaxParams(int keySizeBytes, AesEaxVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    /** Keys with a prefix carry their id in it, so they need one. */
    public boolean hasIdRequirement() {
        return variant != AesEaxVariant.NO_PREFIX;
    }
}
