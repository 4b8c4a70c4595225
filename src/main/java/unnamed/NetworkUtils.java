package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Helpers of performRequest: the answer to a 304 and reading a response body. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * A 304 answer: the cached body (none without a cached entry) with the cached headers and the
     * new ones.
     */
    public static HttpResult notModifiedResponse(HttpRequest request, List responseHeaders) {
        com.android.volley.Cache.Entry entry = request.cacheEntry;
        if (entry == null) {
            return new HttpResult(304, null, true, responseHeaders);
        }
        List headers = new ArrayList();
        if (entry.allResponseHeaders != null) {
            headers.addAll(entry.allResponseHeaders);
        }
        headers.addAll(responseHeaders);
        return new HttpResult(304, entry.data, true, headers);
    }

    /** Reads the whole body through a pooled buffer; the stream is closed afterwards. */
    public static byte[] readBytes(InputStream content, int contentLength, BufferPool pool) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(contentLength, 256));
        byte[] buffer = pool.getBuf(1024);
        try {
            int count;
            while ((count = content.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            content.close();
            pool.returnBuf(buffer);
        }
    }
}
