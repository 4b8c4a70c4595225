package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.WeatherSettings;

/**
 * The buttons of the weather settings picked by kind: 0 looks up the current location (the
 * binding's listener), 1 closes the screen with the reveal animation run backwards.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final WeatherSettings activity;
    public final byte kind;

    public SettingsClickListener(WeatherSettings activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                activity.binding.listener.run();
                break;
            default:
                LauncherUtil.circularRevealFinish(activity, activity.binding.root, activity.initialX, activity.initialY);
                break;
        }
    }
}
