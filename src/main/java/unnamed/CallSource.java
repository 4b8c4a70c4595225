package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * The response side of a StreamCall. It finishes when contentLength bytes have been read (-1 for
 * unknown), at the end of the connection's source if endsAtEof, or when closed; then it tells the
 * call, which closes the connection once the request side has finished too.
 */
public final class CallSource extends ForwardingSource {
    private final StreamCall call;
    private final long contentLength;
    private final boolean endsAtEof;
    private long bytesReceived;
    private boolean finished;

    public CallSource(StreamCall call, Source delegate, long contentLength, boolean endsAtEof) {
        super(delegate);
        this.call = call;
        this.contentLength = contentLength;
        this.endsAtEof = endsAtEof;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        if (finished) {
            return -1L;
        }
        long read = super.read(sink, byteCount);
        if (read != -1L) {
            bytesReceived += read;
        }
        if (read == -1L ? endsAtEof : bytesReceived == contentLength) {
            finish();
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        finish();
    }

    private void finish() throws IOException {
        if (finished) {
            return;
        }
        finished = true;
        call.streamFinished(true);
    }
}
