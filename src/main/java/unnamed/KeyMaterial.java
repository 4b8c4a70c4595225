package unnamed;

/** The secret bytes of a key. */
public final class KeyMaterial {
    public final Object keyBytes;

    public KeyMaterial(KeyBytes keyBytes) {
        this.keyBytes = keyBytes;
    }
}
