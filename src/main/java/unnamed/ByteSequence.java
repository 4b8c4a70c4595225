package unnamed;

import java.util.Arrays;

/**
 * An immutable sequence of bytes, as a protobuf bytes field holds it.
 */
public final class ByteSequence {
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);

    private final byte[] bytes;

    /** The bytes are copied, so later changes to the array do not reach the sequence. */
    public ByteSequence(byte[] bytes) {
        this.bytes = Arrays.copyOf(bytes, bytes.length);
    }

    public int size() {
        return bytes.length;
    }

    public byte byteAt(int index) {
        return bytes[index];
    }
}
