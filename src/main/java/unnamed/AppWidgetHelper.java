package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

/**
 * Lookups on the system's app widget service.
 */
public final class AppWidgetHelper {

    private AppWidgetHelper() {
    }

    /**
     * The provider of the bound app widget, or null when the id is not bound or its app is gone.
     * The widget service may throw when it can't be reached.
     */
    public static AppWidgetProviderInfo getProviderInfo(Context context, int widgetId) {
        return AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId);
    }
}
