package unnamed;

/**
 * Callback of a remote ad or overlay service, and of the purchase API. The remote side reports the
 * lifecycle of what it shows (onCreate, onStart, onStop, onDestroy) and its response info
 * (onResult); the purchase API reports a failed request through onFailure. Implementations
 * override the calls they act on; the rest are ignored.
 */
public interface ResponseCallback {
    default void onCreate() {
    }

    default void onStart() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    default void onResult(ResponseInfoParcel responseInfoParcel) {
    }

    default void onFailure(com.android.volley.VolleyError responseBody) {
    }
}
