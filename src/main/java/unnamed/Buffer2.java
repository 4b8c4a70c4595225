package unnamed;

import java.io.EOFException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import okio.ByteString;

/**
 * A growable byte buffer: bytes are written at the end and read from the front. size is the
 * number of unread bytes.
 */
public final class Buffer2 {
    public byte[] data = new byte[256];
    public int head;
    public long size;

    private void ensureRoom(int count) {
        int end = head + (int) size;
        if (end + count <= data.length) {
            return;
        }
        // Unread bytes move to the front first; the array only grows when that is not enough.
        byte[] target = (int) size + count <= data.length ? data : new byte[Math.max(data.length * 2, (int) size + count)];
        System.arraycopy(data, head, target, 0, (int) size);
        data = target;
        head = 0;
    }

    public void writeByte(int b) {
        ensureRoom(1);
        data[head + (int) size] = (byte) b;
        size++;
    }

    public void write(byte[] bytes, int offset, int count) {
        ensureRoom(count);
        System.arraycopy(bytes, offset, data, head + (int) size, count);
        size += count;
    }

    /** Writes the UTF-8 bytes of text. */
    public void writeString(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        write(bytes, 0, bytes.length);
    }

    /** Writes the UTF-8 bytes of text from begin up to end. */
    public void writeRange(String text, int begin, int end) {
        writeString(text.substring(begin, end));
    }

    /** Moves byteCount bytes from the front of source to the end of this buffer. */
    public void write(long byteCount, Buffer2 source) {
        if (byteCount < 0 || byteCount > source.size) {
            throw new IllegalArgumentException("byteCount " + byteCount + " is out of range for size " + source.size);
        }
        write(source.data, source.head, (int) byteCount);
        source.head += (int) byteCount;
        source.size -= byteCount;
    }

    public byte readByte() {
        if (size == 0) {
            throw new IllegalStateException("size == 0");
        }
        byte b = data[head++];
        size--;
        return b;
    }

    public ByteString readByteString(long byteCount) throws EOFException {
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (byteCount > size) {
            throw new EOFException();
        }
        ByteString result = ByteString.of(Arrays.copyOfRange(data, head, head + (int) byteCount));
        head += (int) byteCount;
        size -= byteCount;
        return result;
    }
}
