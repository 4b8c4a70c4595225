package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calroro.w10launcher.activity.MainActivity;

import org.json.JSONObject;

/**
 * The success and error listener of one rewards API request. Answers for a listener that the
 * activity has since replaced are dropped.
 */
public final class RewardsResponseHandler implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final MainActivity activity;
    public final ApiResponseListener listener;
    public final String action;

    public RewardsResponseHandler(MainActivity activity, ApiResponseListener listener, String action) {
        this.activity = activity;
        this.listener = listener;
        this.action = action;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (listener == activity.rewardsListener) {
            listener.onResponse(action, response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failed request may be tried again at once.
        activity.rewardsRequestTime = 0;
        if (listener == activity.rewardsListener) {
            listener.onError(action, error);
        }
    }
}
