package unnamed;

import java.util.Arrays;

/**
 * An immutable run of bytes, as serialized messages carry them (payloads, unknown fields).
 */
public final class ByteBuffer2 {
    public static final ByteBuffer2 EMPTY = new ByteBuffer2(new byte[0]);
    public final byte[] data;

    public ByteBuffer2(byte[] data) {
        this.data = data;
    }

    public int size() {
        return data.length;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteBuffer2 && Arrays.equals(data, ((ByteBuffer2) other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
