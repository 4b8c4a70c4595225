package unnamed;

import java.nio.ByteBuffer;

/** Output prefixes of keys: none, or a start byte followed by the 4-byte key id. */
public final class KeyFormats {
    public static final KeyBytes DEFAULT = new KeyBytes(new byte[0]);

    private KeyFormats() {
    }

    /** The standard prefix: 0x01 then the id, big-endian. */
    public static KeyBytes withId(int id) {
        return new KeyBytes(ByteBuffer.allocate(5).put((byte) 1).putInt(id).array());
    }

    /** The legacy prefix: 0x00 then the id, big-endian. */
    public static KeyBytes legacyId(int id) {
        return new KeyBytes(ByteBuffer.allocate(5).put((byte) 0).putInt(id).array());
    }
}
