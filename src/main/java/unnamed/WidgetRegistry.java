package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The home-screen widgets that this app provides, looked up by words in their provider's class
 * name (ids of placed widgets), and their refresh through the provider's update broadcast.
 */
public final class WidgetRegistry {

    private WidgetRegistry() {
    }

    /** Ids of the placed widgets of this app whose provider class name holds one of the words. */
    public static List findWidgets(Context context, String... words) {
        ArrayList ids = new ArrayList();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return ids;
        }
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            if (info.provider == null || !context.getPackageName().equals(info.provider.getPackageName())) {
                continue;
            }
            String name = info.provider.getClassName().toLowerCase(Locale.ROOT);
            for (String word : words) {
                if (name.contains(word.toLowerCase(Locale.ROOT))) {
                    for (int id : manager.getAppWidgetIds(info.provider)) {
                        ids.add(id);
                    }
                    break;
                }
            }
        }
        return ids;
    }

    /** Asks the provider of each widget id to draw it again. */
    public static void refreshWidgets(Context context, List widgetIds) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return;
        }
        for (Object id : widgetIds) {
            AppWidgetProviderInfo info = manager.getAppWidgetInfo((Integer) id);
            if (info == null || info.provider == null) {
                continue;
            }
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.setComponent(info.provider);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{(Integer) id});
            context.sendBroadcast(intent);
        }
    }
}
