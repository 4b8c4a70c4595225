package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A POST of JSON params to the wallpaper API whose answer is a JSON object. Running it does the
 * call on the current (background) thread; the answer or the failure is delivered on the main
 * thread, and nothing is delivered once the owning activity is finishing.
 */
public final class WallpaperDetailRequest implements Runnable {
    public static final int TIMEOUT_MS = 15000;

    public final android.app.Activity owner;
    public final String url;
    public final JSONObject params;
    public final WallpaperDetailResponseListener listener;
    public final ApiRequest.ErrorListener errorListener;

    public WallpaperDetailRequest(android.app.Activity owner, String url, JSONObject params,
            WallpaperDetailResponseListener listener, ApiRequest.ErrorListener errorListener) {
        this.owner = owner;
        this.url = url;
        this.params = params;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public void run() {
        JSONObject answer = null;
        Exception failure = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                answer = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            failure = e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        final JSONObject response = answer;
        final Exception error = failure;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (owner.isFinishing()) {
                return;
            }
            if (error == null) {
                listener.onResponse(response);
            } else if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        });
    }
}
