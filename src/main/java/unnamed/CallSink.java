package unnamed;

import java.io.IOException;

import okio.ForwardingSink;
import okio.Sink;

/**
 * The request side of a StreamCall. Writes go to the connection's sink; close flushes it and tells
 * the call, which closes the connection once the response side has finished too.
 */
public final class CallSink extends ForwardingSink implements DataSink {
    private final StreamCall call;
    private boolean closed;

    public CallSink(StreamCall call, Sink delegate) {
        super(delegate);
        this.call = call;
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        flush();
        call.streamFinished(false);
    }
}
