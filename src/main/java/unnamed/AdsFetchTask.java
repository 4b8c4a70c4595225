package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;

import org.json.JSONObject;

/**
 * Applies a fetched ads response (JSON text) to MainActivity on the UI thread. Kind 3 shows the
 * ad container only when the response enables ads ("showAds") and ads were not removed or bought
 * away.
 */
public final class AdsFetchTask implements Runnable {
    public final MainActivity activity;
    public final String body;
    public final byte kind;

    public AdsFetchTask(MainActivity activity, String body, byte kind) {
        this.activity = activity;
        this.body = body;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.adContainer == null) {
            return;
        }
        try {
            boolean showAds = new JSONObject(body).optBoolean("showAds", true);
            boolean visible = showAds && !MainActivity.isAdRemoved && !MainActivity.isProVersion;
            activity.adContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            ErrorLog.log("MainActivity", e);
        }
    }
}
