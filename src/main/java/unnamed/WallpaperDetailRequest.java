package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * A POST of JSON params to the wallpaper API whose answer is a JSON object, run by Volley. The
 * answer or the failure is delivered on the main thread, and nothing is delivered once the owning
 * activity is finishing.
 */
public final class WallpaperDetailRequest extends JsonObjectRequest {
    public final android.app.Activity owner;

    public WallpaperDetailRequest(android.app.Activity owner, String url, JSONObject params,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, params, listener, errorListener);
        this.owner = owner;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (!owner.isFinishing()) {
            super.deliverResponse(response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (!owner.isFinishing()) {
            super.deliverError(error);
        }
    }
}
