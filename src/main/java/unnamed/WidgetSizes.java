package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import androidx.core.util.Pair;

import java.util.HashMap;

/**
 * Default cell spans of widgets by their provider class, for providers that live in this app.
 */
public final class WidgetSizes {

    /** Span (columns, rows) of each of the app's own widget providers that has a fixed one. */
    public static final HashMap<Class<?>, Pair<Integer, Integer>> spans = new HashMap<>();

    private WidgetSizes() {
    }

    /**
     * The provider class of the bound app widget, when that class can be loaded in this app;
     * null for an unknown id or a provider of another app.
     */
    public static Class<?> getProviderClass(Context context, int appWidgetId) {
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetId);
        if (info == null || info.provider == null
                || !context.getPackageName().equals(info.provider.getPackageName())) {
            return null;
        }
        try {
            return Class.forName(info.provider.getClassName(), false, context.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
