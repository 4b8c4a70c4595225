package unnamed;

import android.content.Intent;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.WeatherSettings;

/**
 * Kind 11: a tap on the weather widget opens the weather settings (location and unit).
 */
public final class WeatherClickListener implements View.OnClickListener {
    public final WeatherWidget widget;
    public final byte kind;

    public WeatherClickListener(WeatherWidget widget, byte kind) {
        this.widget = widget;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(widget.context, WeatherSettings.class);
        // From the home the settings' result refreshes this widget (MainActivity.REQUEST_WEATHER).
        if (widget.context instanceof MainActivity) {
            ((MainActivity) widget.context).weatherWidget = widget;
            LauncherUtil.startActivityForResultSafe((MainActivity) widget.context, intent, MainActivity.REQUEST_WEATHER);
            return;
        }
        if (!(widget.context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        widget.context.startActivity(intent);
    }
}
