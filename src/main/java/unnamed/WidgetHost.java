package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Keeps each launcher widget object (StorageWidget, ...) with its root view, so the widget lives
 * as long as its view is kept and can be found from it.
 */
public final class WidgetHost {
    public final WeakHashMap<View, Object> widgets = new WeakHashMap<>();

    public void attach(View view, Object widget) {
        widgets.put(view, widget);
    }
}
