/*
 * Buffers outgoing bytes for one connection and sends them through the connection's session in
 * slices no larger than the connection's remaining write budget. write starts draining once at
 * least 16384 bytes are buffered; flush and close drain everything, and close also sends the
 * finishing marker. emitCompleteSegments is the only place that reserves budget. Under the
 * connection's monitor it waits for budget and claims a slice, then sends that slice outside the
 * lock under the write timeout. close sets closed and calls notifyAll, which wakes writers blocked
 * in that wait.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.TimeZone;

public final class BufferedStreamSink implements Sink2 {
    public final Buffer2 buffer;
    public boolean closed;
    public final Connection connection;
    /**
     * When true, emitCompleteSegments never blocks waiting for budget.
     */
    public final boolean endOfStream;

    public BufferedStreamSink(Connection connection, boolean z) {
        this.connection = connection;
        this.endOfStream = z;
        this.buffer = new Buffer2();
    }

    @Override // unnamed.Sink2
    public final void write(long byteCount, Buffer2 source) {
        // Reads the shared time zone; the value itself is not used.
        TimeZone timeZone = HttpUtils.timeZone;
        Buffer2 buffer = this.buffer;
        buffer.write(byteCount, source);
        // Sending starts only once 16384 bytes are buffered; smaller writes stay in the buffer
        // until flush or close.
        while (buffer.size >= 16384L) {
            emitCompleteSegments(false);
        }
    }

    @Override // unnamed.Sink2
    public final StreamTimeout timeout() {
        return this.connection.writeTimeout;
    }

    public final void emitCompleteSegments(boolean z) {
        try {
            long min;
            synchronized (this.connection) {
                this.connection.writeTimeout.enter();
                try {
                    // Blocks while the budget is used up, unless this sink is at end of stream, is
                    // closed, or the connection has an error code. Wakeups come from notifyAll on
                    // the connection.
                    while (this.connection.writeBytesTotal >= this.connection.writeBytesMaximum && !this.endOfStream && !this.closed && this.connection.getErrorCode() == null) {
                        try {
                            this.connection.wait();
                        } catch (InterruptedException interrupted) {
                            // Restores the interrupt flag before turning the interruption into an
                            // InterruptedIOException.
                            Thread.currentThread().interrupt();
                            throw new InterruptedIOException();
                        }
                    }
                } finally {
                    this.connection.writeTimeout.exit();
                }
                this.connection.checkOutNotClosed();
                // Example: with maximum 65536, total 60000 and 10000 bytes buffered, min is 5536.
                // The total becomes 65536, and the remaining 4464 bytes wait for a later call.
                min = Math.min(this.connection.writeBytesMaximum - this.connection.writeBytesTotal, this.buffer.size);
                this.connection.writeBytesTotal += min;
                // The final flag survives only when this slice empties the buffer. In the example
                // above it is cleared, so the finishing send comes from the later call that takes
                // the remaining 4464 bytes.
                if (z && min == this.buffer.size) {
                    z = true;
                } else {
                    z = false;
                }
            }
            this.connection.writeTimeout.enter();
            try {
                Connection connection = this.connection;
                // The send happens outside the synchronized block, so other threads can use the
                // connection while data is written.
                connection.session.writeData(connection.id, z, this.buffer, min);
            } finally {
                this.connection.writeTimeout.exit();
            }
        } catch (Throwable thrown) {
            // Any Throwable, including the checked InterruptedIOException, propagates unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override // unnamed.Sink2
    public final void close() {
        boolean z;
        Connection connection = this.connection;
        TimeZone timeZone = HttpUtils.timeZone;
        synchronized (connection) {
            // A second close returns without sending or notifying again.
            if (this.closed) {
                return;
            }
            if (this.connection.getErrorCode() == null) {
                z = true;
            } else {
                z = false;
            }
        }
        // If the connection's sink is not at end of stream, any remaining bytes go out with the
        // final flag. If the buffer is already empty and there is no error code, an empty final
        // send marks the end instead.
        if (!this.connection.sink.endOfStream) {
            if (this.buffer.size > 0) {
                while (this.buffer.size > 0) {
                    emitCompleteSegments(true);
                }
            } else if (z) {
                Connection connection2 = this.connection;
                connection2.session.writeData(connection2.id, true, null, 0L);
            }
        }
        Connection connection3 = this.connection;
        synchronized (connection3) {
            // Setting closed under the lock and then notifying releases any writer waiting in
            // emitCompleteSegments.
            this.closed = true;
            connection3.notifyAll();
        }
        this.connection.session.flush();
        this.connection.cancelStreamIfNecessary();
    }

    @Override // unnamed.Sink2
    public final void flush() {
        Connection connection = this.connection;
        TimeZone timeZone = HttpUtils.timeZone;
        synchronized (connection) {
            this.connection.checkOutNotClosed();
        }
        // The session is flushed after each slice, so data already sent is pushed out before the
        // loop waits for more budget.
        while (this.buffer.size > 0) {
            emitCompleteSegments(false);
            this.connection.session.flush();
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
