package unnamed;

import java.util.List;

/** A response read from the network: status, body and headers. */
public final class HttpResult {
    public final int statusCode;
    public final byte[] data;
    public final boolean notModified;
    public final List headers;

    public HttpResult(int statusCode, byte[] data, boolean notModified, List headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.notModified = notModified;
        this.headers = headers;
    }
}
