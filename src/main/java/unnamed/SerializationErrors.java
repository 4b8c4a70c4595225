package unnamed;

import android.appwidget.AppWidgetProviderInfo;

import com.android.volley.VolleyError;

import java.util.NoSuchElementException;

/**
 * Shared helpers of the app's serializers and widget code. An instance is the error listener of a
 * request picked by kind: 10 the store categories, whose failure leaves the cached lists shown.
 */
public final class SerializationErrors implements ApiRequest.ErrorListener {
    public final byte kind;

    public SerializationErrors(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        android.util.Log.d("ThemesNewActivity", "Categories request failed: " + error);
    }

    /**
     * The widget's WIDGET_FEATURE_* flags (API 28 and up).
     */
    public static int getWidgetFeatures(AppWidgetProviderInfo info) {
        return info.widgetFeatures;
    }

    /** Throws NoSuchElementException with the message, as a lookup in an empty array does. */
    public static void reportError(String message) {
        throw new NoSuchElementException(message);
    }
}
