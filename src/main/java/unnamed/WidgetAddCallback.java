package unnamed;

/**
 * Told on the main thread how adding a widget to the desktop ended.
 */
public interface WidgetAddCallback {
    /** The widget's row was stored on the current page. */
    void onWidgetAdded();

    /** The page already holds this widget, so nothing was added. */
    void onWidgetExists();

    /** The widget could not be added. */
    void onWidgetFailed();
}
