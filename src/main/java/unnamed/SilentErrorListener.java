package unnamed;

import android.util.Log;

import com.android.volley.VolleyError;

/**
 * Error listener of requests whose failure the user need not see. kind 5: the wallpaper
 * categories, where the chips already shown (cached or none) simply stay.
 */
public final class SilentErrorListener implements ApiRequest.ErrorListener {
    public final byte kind;

    public SilentErrorListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("SilentErrorListener", "request of kind " + kind + " failed: " + error);
    }
}
