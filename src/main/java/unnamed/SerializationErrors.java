package unnamed;

import android.appwidget.AppWidgetProviderInfo;

import java.util.NoSuchElementException;

/**
 * Shared helpers of the app's serializers and widget code.
 */
public final class SerializationErrors {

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
