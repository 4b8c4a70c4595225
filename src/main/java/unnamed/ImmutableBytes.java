package unnamed;

/**
 * Bytes that are not changed after construction (key material, output prefixes).
 */
public final class ImmutableBytes {
    public final byte[] data;

    public ImmutableBytes(byte[] data) {
        this.data = data;
    }
}
