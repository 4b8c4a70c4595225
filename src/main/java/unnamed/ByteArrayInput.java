/*
 * Reads the array from the front with a cursor that only moves forward; reads past the end give
 * -1.
 */
package unnamed;

/** A DataStream over the bytes of an array. */
public final class ByteArrayInput extends DataStream {
    private final byte[] bytes;
    private int position;

    public ByteArrayInput(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int read() {
        // Masking with 255 gives 0..255, so a byte of -1 is not mistaken for end of data.
        return position < bytes.length ? bytes[position++] & 255 : -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        if (position >= bytes.length) {
            return -1;
        }
        int count = Math.min(length, bytes.length - position);
        System.arraycopy(bytes, position, buffer, offset, count);
        position += count;
        return count;
    }

    @Override
    public int available() {
        return bytes.length - position;
    }
}
