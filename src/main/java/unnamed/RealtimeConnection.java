package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * The realtime remote-config stream: one HTTP connection at a time, read line by line into
 * listener; failed connections back off and are retried through reconnect. Guarded by this.
 */
public final class RealtimeConnection {
    /** Longest backoff between retries. */
    private static final long MAX_BACKOFF_MILLIS = 4L * 60 * 60 * 1000;

    public final FetchMetadata metadata;
    public final UpdateListener listener;
    /** Opens the next connection; posted by retryLater. */
    public final Runnable reconnect;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public HttpURLConnection connection;
    public StreamReader streamReader;
    public int state;
    public boolean inProgress;
    public boolean stopped;

    public RealtimeConnection(FetchMetadata metadata, UpdateListener listener, Runnable reconnect) {
        this.metadata = metadata;
        this.listener = listener;
        this.reconnect = reconnect;
    }

    public StreamReader openStreamReader(HttpURLConnection connection) {
        return new StreamReader(connection, listener);
    }

    public void closeStreams(InputStream input, InputStream error) {
        closeQuietly(input);
        closeQuietly(error);
    }

    private static void closeQuietly(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Codes after which a retry may succeed: timeout, too many requests and gateway errors. */
    public static boolean isRetryable(int code) {
        return code == 408 || code == 429 || code == 502 || code == 503 || code == 504;
    }

    /** One more failed stream: the backoff doubles from a minute up to MAX_BACKOFF_MILLIS. */
    public void updateBackoff(Date now) {
        final int failures = metadata.getBackoffCount() + 1;
        final long backoff = Math.min(60_000L << Math.min(failures - 1, 20), MAX_BACKOFF_MILLIS);
        metadata.setBackoff(failures, new Date(now.getTime() + backoff));
    }

    /** Posts reconnect for when the backoff ends (at once without one), unless stopped. */
    public synchronized void retryLater() {
        if (stopped) {
            return;
        }
        final long wait = Math.max(0L, metadata.getBackoffEnd().getTime() - System.currentTimeMillis());
        handler.postDelayed(reconnect, wait);
    }

    /** The error message of a JSON error body ({"error":{"message":...}}), else the body itself. */
    public static String readErrorMessage(InputStream stream) {
        if (stream == null) {
            return "Unable to connect to the server, access is forbidden. HTTP status code: 403";
        }
        final StringBuilder body = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line);
            }
        } catch (IOException ignored) {
        }
        try {
            return new JSONObject(body.toString()).getJSONObject("error").getString("message");
        } catch (JSONException e) {
            return body.toString();
        }
    }

    /** Stops the stream and hands the error to the listener. */
    public void propagateError(Exception error) {
        synchronized (this) {
            stopped = true;
        }
        listener.dispatchUpdate(new UpdateEvent(error));
    }

    /** Reads the open stream and passes each line to the listener until the stream ends. */
    public static final class StreamReader {
        private final HttpURLConnection connection;
        private final UpdateListener listener;

        StreamReader(HttpURLConnection connection, UpdateListener listener) {
            this.connection = connection;
            this.listener = listener;
        }

        public void listen() throws IOException {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    listener.dispatchUpdate(new UpdateEvent(line));
                }
            }
        }
    }
}
