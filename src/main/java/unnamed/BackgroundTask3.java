package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Runs one follow-up step chosen by kind; target (and payload, for the two-object form) are cast
 * to the types that kind expects. It can be run directly, posted, scheduled or handed to a listener
 * list that calls invoke().
 */
public final class BackgroundTask3 implements Runnable, Style {
    public final byte kind;
    public final Object target;
    public final Object payload;

    public BackgroundTask3(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = null;
    }

    /**
     * Fixed to kind 30: posted once the widget host listens, so the widgets are bound to it.
     */
    public BackgroundTask3(MainActivity activity, Object widgetHost) {
        this.kind = 30;
        this.target = activity;
        this.payload = widgetHost;
    }

    @Override
    public Object invoke() {
        run();
        return null;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                // Home icons that were hidden with the app are back in the table; the home screen
                // is rebuilt to show them.
                AppActionTask task = (AppActionTask) target;
                MainActivity activity = task.activity;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.refreshState();
                }
                return;
            }
            case 6: {
                // The reload broadcast (a theme applied, among others): the app lists are read
                // again, the theme is shown again (colours, start menu and theme icons, then the
                // wallpaper), and each live desktop page reads its items and their icons again.
                MainActivityReceiver receiver = (MainActivityReceiver) target;
                MainActivity activity = receiver.mainActivity;
                activity.reloadApps(false);
                new MainActivityTask(activity, (byte) 23).run();
                new MainActivityTask(activity, (byte) 24).run();
                for (int i = 0; activity.pagerAdapter != null && i < activity.pagerAdapter.pages.size(); i++) {
                    activity.pagerAdapter.pages.valueAt(i).runWhenReady(null);
                }
                return;
            }
            case 8: {
                // The scheduled step is the current pending task only once; it shows the dialog
                // that waited for the UI, if the activity can still show one.
                LauncherActionTask action = (LauncherActionTask) target;
                MainActivity activity = ((MainActivityTask) ((ThemeLoadTask) action.payload).source).activity;
                if (activity.pendingTask == this) {
                    activity.pendingTask = null;
                }
                if (activity.isReady()) {
                    activity.showPendingDialog();
                }
                return;
            }
            case 29: {
                // A location lookup finished: the widget shows the weather for it.
                WeatherWidget widget = (WeatherWidget) target;
                widget.refreshWeather();
                return;
            }
            case 30: {
                MainActivity activity = (MainActivity) target;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.refreshState();
                }
                return;
            }
            default:
                return;
        }
    }
}
