package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.calroro.w10launcher.activity.HideAppSetPin;
import com.calroro.w10launcher.activity.MainActivity;

/**
 * Runs one follow-up step, chosen by kind, once the work it waited for is done: a confirmation, a
 * reload or a refresh. run(), onRefreshed() and invoke() all start that step.
 *
 * target is cast to what the kind expects. activity and themeTask hold the same object, under the
 * name that the readers of kinds built on an activity or a theme load task use.
 */
public final class RefreshCallback implements Runnable, Style {
    public final byte kind;
    public final Object target;
    public final Object activity;
    public final Object themeTask;

    public RefreshCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
        this.activity = target;
        this.themeTask = target;
    }

    /**
     * The refresh this callback waited for has finished.
     */
    public void onRefreshed() {
        run();
    }

    @Override
    public Object invoke() {
        run();
        return null;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11: {
                // Closing the launcher was confirmed.
                Activity closing = (Activity) activity;
                if (!closing.isFinishing()) {
                    closing.finish();
                }
                return;
            }
            case 15: {
                // A lock needs a PIN first: the PIN screen opens in set mode.
                SettingsToggleListener listener = (SettingsToggleListener) target;
                Intent intent = new Intent(listener.settings, HideAppSetPin.class);
                intent.putExtra("screen", "set_pin");
                listener.settings.startActivity(intent);
                return;
            }
            case 17: {
                // The new start menu entry is in the data; the start menu is rebuilt to show it.
                PinTileRunnable pinTile = (PinTileRunnable) target;
                pinTile.activity.refreshStartMenu();
                return;
            }
            case 19: {
                // The app list was reloaded without the app just hidden; the views follow.
                LauncherActionTask task = (LauncherActionTask) target;
                MainActivity mainActivity = ((AppUninstallTask) task.payload).activity;
                mainActivity.refreshViews();
                return;
            }
            default: {
                // Any other kind reloads the app list of the activity it holds.
                ((MainActivity) activity).reloadApps(true);
            }
        }
    }
}
