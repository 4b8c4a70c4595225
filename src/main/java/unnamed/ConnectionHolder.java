package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * One open socket. streams() gives the buffered source and sink over it; close() shuts the socket.
 */
public final class ConnectionHolder implements Closeable {
    private final Socket socket;
    private final Streams streams;

    public ConnectionHolder(Socket socket) throws IOException {
        this.socket = socket;
        streams = new Streams(Okio.buffer(Okio.source(socket)), Okio.buffer(Okio.sink(socket)));
    }

    public Streams streams() {
        return streams;
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    /**
     * The read and write sides of the socket.
     */
    public static final class Streams {
        private final BufferedSource source;
        private final BufferedSink sink;

        Streams(BufferedSource source, BufferedSink sink) {
            this.source = source;
            this.sink = sink;
        }

        public BufferedSource source() {
            return source;
        }

        public BufferedSink sink() {
            return sink;
        }
    }
}
