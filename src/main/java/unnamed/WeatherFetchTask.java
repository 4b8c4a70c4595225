/*
 * Runnable that sends a GET request for weather at a latitude and longitude through the app's
 * Volley request queue. When WakeLockUtils.isExpired reports the context as expired, it calls
 * finishRequest and sends nothing. The response goes to a DispatchAdapter holding the city name
 * and context, and errors go to an ErrorReporter. finishRequest is also called when queuing
 * throws, so each run either queues the request or calls finishRequest.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.calroro.w10launcher.FileExplorerApp;

public final class WeatherFetchTask implements Runnable {
    public final double latitude;
    public final double longitude;
    public final Context context;
    public final String cityName;

    public WeatherFetchTask(Context context, double lat, double lon, String name) {
        this.context = context;
        this.latitude = lat;
        this.longitude = lon;
        this.cityName = name;
    }

    @Override
    public final void run() {
        Context ctx = this.context;
        if (WakeLockUtils.isExpired(ctx)) {
            WakeLockUtils.finishRequest();
        } else {
            String url = WeatherUrls.forLocation(this.latitude, this.longitude);
            Request<String> req = new StringRequest(
                0,
                url,
                new DispatchAdapter(this.cityName, ctx, (byte) 28),
                new ErrorReporter((byte) 6)
            );
            // Each attempt times out after 15 seconds, with up to 2 retries using Volley's default
            // backoff multiplier.
            req.setRetryPolicy(new DefaultRetryPolicy(15000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            try {
                FileExplorerApp.getInstance().addToRequestQueue(req);
            } catch (RuntimeException ignored) {
                WakeLockUtils.finishRequest();
            }
        }
    }
}
