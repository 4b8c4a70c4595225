package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

/**
 * Helpers for the system widgets that the launcher hosts.
 */
public final class WidgetHostHelper {
    private WidgetHostHelper() {
    }

    /**
     * Loads the provider info of a bound widget id, so that its provider is known before the
     * widget is shown; null when the id is no longer bound.
     */
    public static AppWidgetProviderInfo loadWidget(Context context, int widgetId) {
        return AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId);
    }
}
