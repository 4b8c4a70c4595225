/*
 * Gathers incoming byte chunks into one auto-expanding buffer until the total would pass
 * source.maxSize. After that it clears what was gathered and only counts bytes in overflowCount,
 * discarding every later chunk. appendBuffer is the entry point, and handleOverflow does the
 * counting.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharsetDecoder;

public final class OverflowBufferWriter {
    public final GrowableBuffer buffer;
    public int cursor;
    public final CharsetDecoder decoder;
    public int overflowCount;
    public final TextCodec source;

    public OverflowBufferWriter(final TextCodec source, final int bufferSize) {
        this.source = source;
        this.cursor = 0;
        this.overflowCount = 0;
        this.decoder = source.charset.newDecoder();
        GrowableBuffer buf = GrowableBuffer.allocate(bufferSize, false);
        // Construction fails unless the new buffer can grow, because appending relies on expanding
        // it.
        if (!buf.expandable) {
            Errors.fail("Derived buffers and their parent can't be expanded.");
            throw null;
        }
        buf.autoExpand = true;
        this.buffer = buf;
    }

    public final void appendBuffer(final GrowableBuffer buffer) {
        if (this.overflowCount != 0) {
            this.handleOverflow(buffer);
            return;
        }
        final GrowableBuffer buf = this.buffer;
        // Once the size limit would be exceeded, drop the collected data and only count from then on.
        if (buf.byteBuffer.position() > this.source.maxSize - buffer.remaining()) {
            // Counting starts from the bytes already held. With maxSize 1000, 900 bytes held and a
            // 200-byte chunk, 900 > 800, so overflowCount becomes 900 and then 1100.
            this.overflowCount = buf.byteBuffer.position();
            ((Buffer) buf.byteBuffer).clear();
            buf.markValue = -1;
            this.handleOverflow(buffer);
            return;
        }
        ByteBuffer byteBuffer = buffer.byteBuffer;
        final int remaining = byteBuffer.remaining();
        if (buf.autoExpand && buf.expandable) {
            buf.expand(buf.byteBuffer.position(), remaining, true);
        }
        buf.byteBuffer.put(byteBuffer);
    }

    public final void handleOverflow(final GrowableBuffer chunk) {
        // Saturates at Integer.MAX_VALUE instead of wrapping around.
        if (Integer.MAX_VALUE - chunk.remaining() < this.overflowCount) {
            this.overflowCount = Integer.MAX_VALUE;
        }
        else {
            this.overflowCount += chunk.remaining();
        }
        // Marks the chunk fully consumed, so its caller sees no remaining bytes.
        chunk.position(chunk.byteBuffer.limit());
    }
}
