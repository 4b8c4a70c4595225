package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Answer of hiding an app: once the hidden state is stored, the app lists are reloaded without
 * the app.
 */
public final class HideAppCallback extends ResultCallback {
    public HideAppCallback(MainActivity activity, byte kind) {
        super(activity, kind);
    }

    @Override
    public void run() {
        onResult(true);
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            ((MainActivity) target).reloadApps(false);
        }
    }
}
