/*
 * Presents a ByteBuffer as an InputStream by reading from the buffer's own position and moving it,
 * so the stream and any other user of the same buffer share one cursor. mark() records that
 * position and reset() restores it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferInputStream extends InputStream {
    public final ByteBuffer buffer;
    /**
     * -1 means no mark has been set, and reset() fails until one is. The read limit passed to
     * mark() is ignored, so a mark stays valid however far reading goes.
     */
    public int markPosition = -1;

    public ByteBufferInputStream(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    public final int available() {
        return this.buffer.remaining();
    }

    public final synchronized void mark(int i) {
        this.markPosition = this.buffer.position();
    }

    public final boolean markSupported() {
        return true;
    }

    public final int read() {
        ByteBuffer byteBuffer = this.buffer;
        if (!byteBuffer.hasRemaining()) {
            return -1;
        }
        // Masking with 255 turns a signed byte such as -1 into 255, which keeps -1 free to mean
        // end of stream.
        return byteBuffer.get() & 255;
    }

    public final int read(byte[] bArr, int i, int i2) {
        ByteBuffer byteBuffer = this.buffer;
        if (!byteBuffer.hasRemaining()) {
            return -1;
        }
        // Clamps the request to what is left: asking for 100 bytes with 30 remaining copies 30 and
        // returns 30.
        int min = Math.min(i2, byteBuffer.remaining());
        byteBuffer.get(bArr, i, min);
        return min;
    }

    public final synchronized void reset() throws IOException {
        int i = this.markPosition;
        if (i != -1) {
            ((Buffer) this.buffer).position(i);
        } else {
            throw new IOException("Cannot reset to unset mark position");
        }
    }

    public final long skip(long j) {
        ByteBuffer byteBuffer = this.buffer;
        if (!byteBuffer.hasRemaining()) {
            return -1;
        }
        // The skip is capped at the bytes remaining, so the new position never passes the buffer's
        // limit.
        long min = (long) Math.min(j, (long) byteBuffer.remaining());
        ((Buffer) byteBuffer).position((int) (((long) byteBuffer.position()) + min));
        return min;
    }
}
