package unnamed;

/**
 * Reads a byte array bit by bit, most significant bit first, for media headers whose fields do
 * not fall on byte boundaries.
 */
public final class BitReader {
    public final byte[] data;
    private final int byteLimit;
    private int byteOffset;
    private int bitOffset;

    public BitReader(byte[] data) {
        this(data, data.length);
    }

    public BitReader(byte[] data, int limit) {
        this.data = data;
        this.byteLimit = limit;
    }

    public int bitsLeft() {
        return (byteLimit - byteOffset) * 8 - bitOffset;
    }

    public boolean readBit() {
        boolean bit = (data[byteOffset] & (0x80 >> bitOffset)) != 0;
        skipBit();
        return bit;
    }

    /** Reads numBits bits (0 to 32) as an unsigned value, first bit highest. */
    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            value = value << 1 | (readBit() ? 1 : 0);
        }
        return value;
    }

    public void skipBit() {
        if (++bitOffset == 8) {
            bitOffset = 0;
            byteOffset++;
        }
    }

    public void skipBits(int numBits) {
        int bits = bitOffset + numBits;
        byteOffset += bits / 8;
        bitOffset = bits % 8;
        if (byteOffset > byteLimit || byteOffset == byteLimit && bitOffset > 0) {
            throw new IllegalStateException("skipped past the end: " + byteOffset + "." + bitOffset + " of " + byteLimit);
        }
    }
}
