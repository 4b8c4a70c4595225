package unnamed;

/** Parameters of an AES-GCM-SIV key: its size and output prefix variant. */
public final class KeyParameters {
    public final int keySize;
    public final Variant variant;

    public KeyParameters(int keySize, Variant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }

    public boolean hasIdRequirement() {
        return variant != Variant.NO_PREFIX;
    }
}
