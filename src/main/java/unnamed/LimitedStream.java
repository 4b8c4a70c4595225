/*
 * Serves up to limit bytes from head, then reads from tail; remaining counts the head bytes still
 * allowed and, once zero, keeps every later read on tail.
 */
package unnamed;

import java.io.IOException;

/**
 * Reads the first limit bytes from head, then goes on with tail; closing it closes both.
 */
public final class LimitedStream extends DataStream {
    private final DataStream head;
    private final DataStream tail;
    private int remaining;

    public LimitedStream(DataStream head, int limit, DataStream tail) {
        this.head = head;
        this.remaining = limit;
        this.tail = tail;
    }

    @Override
    public int read() throws IOException {
        if (remaining > 0) {
            int b = head.read();
            if (b != -1) {
                remaining--;
                return b;
            }
            // Head ended early, so it is skipped for good: with limit 10 and a 4-byte head, 4
            // bytes come from head and the rest from tail.
            remaining = 0;
        }
        return tail.read();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // A zero-length request returns 0 without touching either stream.
        if (length == 0) {
            return 0;
        }
        if (remaining > 0) {
            // The request is capped at remaining, so head never gives more than limit; a short
            // count is returned as is, and tail starts on a later call.
            int count = head.read(buffer, offset, Math.min(length, remaining));
            if (count > 0) {
                remaining -= count;
                return count;
            }
            remaining = 0;
        }
        return tail.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        // Tail is closed even when closing head throws.
        try {
            head.close();
        } finally {
            tail.close();
        }
    }
}
