package unnamed;

import java.io.IOException;

/**
 * A call that runs over one connection. Its request sink and response source report here when
 * they finish; once both have, the connection is closed.
 */
public final class StreamCall {
    public final ConnectionHolder connection;
    private boolean requestDone;
    private boolean responseDone;

    public StreamCall(ConnectionHolder connection) {
        this.connection = connection;
    }

    /**
     * Marks the response side (true) or the request side (false) finished.
     */
    public void streamFinished(boolean response) throws IOException {
        boolean both;
        synchronized (this) {
            if (response) {
                responseDone = true;
            } else {
                requestDone = true;
            }
            both = requestDone && responseDone;
        }
        if (both) {
            connection.close();
        }
    }
}
