package unnamed;

/** An immutable byte string: key bytes or an output prefix. */
public final class KeyBytes {
    public final byte[] data;

    public KeyBytes(byte[] data) {
        this.data = data.clone();
    }
}
