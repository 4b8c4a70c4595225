package unnamed;

import java.util.Arrays;

/**
 * Reads single bytes and sub-ranges out of a ByteBuffer2; an index outside the buffer throws
 * IndexOutOfBoundsException, which readers turn into TruncatedException.
 */
public final class ByteSource {

    public byte byteAt(ByteBuffer2 buffer, int index) {
        return buffer.data[index];
    }

    /** The bytes from start (inclusive) to end (exclusive) as a new buffer. */
    public ByteBuffer2 slice(ByteBuffer2 buffer, int start, int end) {
        if (start < 0 || end > buffer.data.length || start > end) {
            throw new IndexOutOfBoundsException("slice " + start + ".." + end + " of " + buffer.data.length);
        }
        return new ByteBuffer2(Arrays.copyOfRange(buffer.data, start, end));
    }
}
