/*
 * Sends an HttpRequest over HttpURLConnection and returns an HttpResponse with the status, the
 * flattened headers and, where a body exists, its stream left open for the caller to read.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Runs HTTP requests over HttpURLConnection. */
public final class HttpStack {
    private HttpStack() {
    }

    public static HttpResponse executeRequest(HttpRequest request, Map<String, String> additionalHeaders) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        // One value from the retry policy serves as both the connect and the read timeout.
        int timeout = request.getRetryPolicy().currentTimeoutMs;
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        int statusCode = connection.getResponseCode();
        // getResponseCode gives -1 when the reply is not valid HTTP.
        if (statusCode == -1) {
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        List headers = new ArrayList();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            // The status line is listed under a null key, so skipping it keeps only real headers;
            // a repeated header gives one KeyValue per value.
            if (field.getKey() != null) {
                for (String value : field.getValue()) {
                    headers.add(new KeyValue(field.getKey(), value));
                }
            }
        }
        // These statuses carry no body, so the connection is closed at once and the response has
        // length -1 and no stream; 304 Not Modified is one such case.
        if (statusCode == 204 || statusCode == 304 || (statusCode >= 100 && statusCode < 200)) {
            connection.disconnect();
            return new HttpResponse(statusCode, headers, -1, null);
        }
        // From 400 up the body comes from the error stream, because getInputStream throws for
        // those statuses.
        return new HttpResponse(statusCode, headers, connection.getContentLength(),
                statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream());
    }
}
