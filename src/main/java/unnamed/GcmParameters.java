package unnamed;

/** The parameters of an AES-GCM key: key size in bytes and the output prefix variant. */
public final class GcmParameters {
    public final int keySize;
    public final Variant variant;

    public GcmParameters(int keySize, Variant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }

    /** Keys with a prefix carry an ID; NO_PREFIX keys have none. */
    public boolean hasIdRequirement() {
        return variant != Variant.NO_PREFIX;
    }
}
