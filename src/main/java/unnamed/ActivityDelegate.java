package unnamed;

public final class ActivityDelegate extends ComponentBase implements DataStoreOwner {
    public ja dataStore;
    /** Every live delegate, held weakly; the locale sync asks the first one still alive. */
    public static final androidx.collection.ArraySet<java.lang.ref.WeakReference<ActivityDelegate>> activeDelegates = new androidx.collection.ArraySet<>();
    /** App locales asked for below API 33, where the framework keeps none. */
    public static androidx.core.os.LocaleListCompat requestedLocales;
    /** Set once the stored app locales have been checked against the framework. */
    public static volatile boolean frameworkSyncChecked;
    public android.content.Context context;

    /** The window and the content view that action modes are shown over. */
    public android.view.Window window;
    public android.view.View subDecor;

    /** The action mode shown, its view, the popup holding that view (if any) and its fade. */
    public androidx.appcompat.view.ActionMode actionMode;
    public android.view.ViewGroup modeView;
    public android.widget.PopupWindow modePopup;
    public Runnable showModePopup;
    public androidx.core.view.ViewPropertyAnimatorCompat fadeAnim;

    /** The back callback registered while an action mode is shown (API 33 and later). */
    public Object backCallback;

    /** Registers a back callback that finishes the action mode while one is shown, and drops it after. */
    public void updateBackCallback() {
        if (android.os.Build.VERSION.SDK_INT < 33 || window == null) {
            return;
        }
        android.window.OnBackInvokedDispatcher dispatcher = window.getOnBackInvokedDispatcher();
        if (actionMode != null && backCallback == null) {
            android.window.OnBackInvokedCallback callback = () -> {
                if (actionMode != null) {
                    actionMode.finish();
                }
            };
            dispatcher.registerOnBackInvokedCallback(android.window.OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
            backCallback = callback;
        } else if (actionMode == null && backCallback != null) {
            dispatcher.unregisterOnBackInvokedCallback((android.window.OnBackInvokedCallback) backCallback);
            backCallback = null;
        }
    }
}
