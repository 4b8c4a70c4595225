package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's request queue: runs ApiRequests over HttpURLConnection on a few background threads
 * and delivers each answer on the main thread. A cancelled request delivers nothing.
 */
public final class NetworkQueue {
    public static final int TIMEOUT_MS = 15000;

    public final ExecutorService executor = Executors.newFixedThreadPool(4);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Requests queued or running; every access synchronizes on this set. */
    public final HashSet<ApiRequest> pending = new HashSet<>();

    public void enqueue(ApiRequest request) {
        synchronized (pending) {
            pending.add(request);
        }
        executor.execute(() -> perform(request));
    }

    /** Cancels every queued or running request whose tag equals tag. */
    public void cancelTag(Object tag) {
        synchronized (pending) {
            for (ApiRequest request : new ArrayList<>(pending)) {
                if (tag.equals(request.tag)) {
                    request.cancelled = true;
                    pending.remove(request);
                }
            }
        }
    }

    public void perform(ApiRequest request) {
        String body = null;
        Exception failure = null;
        if (!request.cancelled) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.url).openConnection();
                connection.setRequestMethod(ApiRequest.METHODS[request.method]);
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                int status = connection.getResponseCode();
                if (status < 200 || status > 299) {
                    throw new IOException("HTTP " + status + " for " + request.url);
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    body = new String(out.toByteArray(), StandardCharsets.UTF_8);
                }
            } catch (IOException | RuntimeException e) {
                failure = e;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        final String response = body;
        final Exception error = failure;
        mainHandler.post(() -> deliver(request, response, error));
    }

    /** Runs on the main thread; a request cancelled meanwhile is dropped here. */
    public void deliver(ApiRequest request, String response, Exception error) {
        synchronized (pending) {
            pending.remove(request);
        }
        if (request.cancelled) {
            return;
        }
        if (error == null) {
            if (request.listener != null) {
                request.listener.onResponse(response);
            }
        } else if (request.errorListener != null) {
            request.errorListener.onErrorResponse(error);
        }
    }
}
