package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.WidgetModel;

/**
 * What the widget picker's detail view asks of the picker: adding the widget of a page.
 */
public final class DetailCallbacks {
    /** Request code of the system dialog that allows the launcher to bind a widget. */
    public static final int REQUEST_BIND_APPWIDGET = 1101;

    public final WidgetPickerDialog picker;

    public DetailCallbacks(WidgetPickerDialog picker) {
        this.picker = picker;
    }

    /**
     * Adds the widget of page: a launcher widget through the picker, an installed app's widget by
     * binding a new widget id to its provider (asking the user when the launcher may not bind it
     * yet) and placing it on the current page. The picker then closes.
     */
    public final void addPage(DetailPage page, ListEntry selection) {
        if (page.widget != null) {
            picker.addWidget(page.widget);
            if (page.widget.isPremium && !MainActivity.isProVersion) {
                return;
            }
            picker.dismissDialog();
            return;
        }
        MainActivity activity = picker.activity;
        WidgetModel model = (WidgetModel) picker.adapter.appWidgets.get(selection.index);
        AppWidgetProviderInfo info = (AppWidgetProviderInfo) model.widgetItems.get(page.index);
        if (activity.appWidgetHost == null) {
            activity.initAppWidgetHost();
        }
        int widgetId = activity.appWidgetHost.allocateAppWidgetId();
        MainActivity.selectedWidget = info;
        MainActivity.currentWidgetId = widgetId;
        if (activity.appWidgetManager.bindAppWidgetIdIfAllowed(widgetId, info.getProfile(), info.provider, null)) {
            new Thread(new AddWidgetTask(activity, true, widgetId, null, 0), "widget_picker_add").start();
        } else {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.provider);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE, info.getProfile());
            activity.startActivityForResult(intent, REQUEST_BIND_APPWIDGET);
        }
        picker.dismissDialog();
    }
}
