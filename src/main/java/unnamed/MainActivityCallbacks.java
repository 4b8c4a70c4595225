/*
 * Serves as one listener object for several MainActivity callbacks, with kind choosing the
 * behaviour where an interface is shared. Window insets reach the activity only when they change.
 * Network success caches and forwards an ads response for kind 4, ends a purchase for kind 6, and
 * otherwise caches and applies a config; failures log the HTTP details and end the purchase.
 * onReady exports the layout for kind 5 and otherwise refreshes state.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import java.nio.charset.StandardCharsets;

public final class MainActivityCallbacks implements OnApplyWindowInsetsListener, OnSuccessListener, OnReadyListener, ResponseCallback {
    /**
     * Chooses the branch in onSuccess and onReady; inset and failure handling ignore it.
     */
    public final byte kind;
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity owner, byte kind) {
        this.kind = kind;
        this.activity = owner;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Identical insets skip updateInsets; they still go to ViewCompat so the view's default
        // handling runs.
        if (!windowInsets.equals(this.activity.windowInsets)) {
            activity.windowInsets = windowInsets;
            this.activity.updateInsets();
        }
        return ViewCompat.onApplyWindowInsets(view, windowInsets);
    }

    @Override
    public void onFailure(VolleyError responseBody) {
        // Without a network response, as on a connection failure or timeout, the status is -1 and
        // Volley's message or "Unknown error" is used; otherwise the body is decoded as UTF-8.
        NetworkResponse error = responseBody.networkResponse;
        int statusCode = error != null ? error.statusCode : -1;
        String userMessage;
        if (error != null) {
            try {
                String errorBody = new String(error.data, StandardCharsets.UTF_8);
                userMessage = "HTTP " + statusCode + ": " + errorBody;
                Log.e("InAppPurchase", "Purchase API error response body: " + errorBody);
            } catch (Exception e) {
                userMessage = "HTTP " + statusCode + ": Unable to parse response";
            }
        } else {
            userMessage = responseBody.getMessage() != null ? responseBody.getMessage() : "Unknown error";
        }
        Log.e("InAppPurchase", "Purchase API error: " + userMessage);
        Log.e("InAppPurchase", "Request details - Type: " + activity.purchaseType + ", ID: " + activity.purchaseId + ", Price: " + activity.purchasePrice + ", Currency: " + activity.purchaseCurrency);
        // Runs for every kind, so any failure reported here ends the purchase flow.
        activity.finishPurchase();
    }

    @Override
    public void onSuccess(Object responseObj) {
        switch (kind) {
            case 4: {
                String body = (String) responseObj;
                try {
                    long now = System.currentTimeMillis();
                    // The fetch time is saved before caching; null preferences skip only the
                    // timestamp, and any exception stops the ads from being forwarded.
                    SharedPreferences preferences = Preconditions.getPreferences(activity.activityContext);
                    if (preferences != null) {
                        preferences.edit().putLong("last_ads_fetch_time", now).apply();
                    }
                    JsonCache.store(activity.activityContext, "cached_ads_response", body);
                    // The raw body reaches AdsFetchTask kind 3 through runOnUi.
                    activity.runOnUi(new AdsFetchTask(this.activity, body, (byte) 3));
                } catch (Exception e) {
                    ErrorLog.log("MainActivity", e);
                }
                break;
            }
            case 6: {
                String responseBody = (String) responseObj;
                Log.d("InAppPurchase", "Purchase API success: " + responseBody);
                activity.finishPurchase();
                break;
            }
            default: {
                // Any other kind treats the body as config: timestamp, cache, then applyConfig on
                // the calling thread.
                String body = (String) responseObj;
                try {
                    long now = System.currentTimeMillis();
                    SharedPreferences preferences = Preconditions.getPreferences(activity.activityContext);
                    if (preferences != null) {
                        preferences.edit().putLong("last_config_fetch_time", now).apply();
                    }
                    JsonCache.store(activity.activityContext, "cached_config_response", body);
                    activity.applyConfig(body);
                } catch (Exception e) {
                    ErrorLog.log("MainActivity", e);
                }
                break;
            }
        }
    }

    @Override
    public void onReady() {
        switch (kind) {
            case 5: {
                final MainActivity act = this.activity;
                // Layout is exported only when the home screen exists; the widget-added toast
                // shows either way.
                if (act.homeScreenView != null) {
                    act.homeScreenView.exportLayout();
                }
                Toast.makeText(act.activityContext, R.string.widget_picker_added, 0).show();
                break;
            }
            default: {
                activity.refreshState();
                break;
            }
        }
    }

}
