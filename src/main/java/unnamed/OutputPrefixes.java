package unnamed;

import java.nio.ByteBuffer;

/**
 * The output prefixes of keys: nothing for a key without an ID, else a version byte (0 for the
 * legacy and crunchy variants, 1 for the standard variant) followed by the key ID, big-endian.
 */
public final class OutputPrefixes {
    public static final ImmutableBytes EMPTY = new ImmutableBytes(new byte[0]);

    private OutputPrefixes() {
    }

    public static ImmutableBytes legacyPrefix(int id) {
        return new ImmutableBytes(ByteBuffer.allocate(5).put((byte) 0).putInt(id).array());
    }

    public static ImmutableBytes standardPrefix(int id) {
        return new ImmutableBytes(ByteBuffer.allocate(5).put((byte) 1).putInt(id).array());
    }
}
