package unnamed;

import java.nio.ByteBuffer;

public abstract class ProtoUtil {

    public static final byte[] EMPTY_BYTES = new byte[(int) '\u0000'];


    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.wrap(ProtoUtil.EMPTY_BYTES);

    public static void throwUnknownEnumValue() {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Folds the given range of bytes into the hash, multiplying by 31 per byte.
     */
    public static int hashBytes(int hash, int offset, int length, byte[] bytes) {
        int seed = hash;
        for (int i = offset; i < offset + length; ++i) {
            seed = seed * 31 + bytes[i];
        }
        return seed;
    }

    static {
        new ByteArrayInput(EMPTY_BYTES);
    }
}
