package unnamed;

import android.appwidget.AppWidgetProviderInfo;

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
}
