package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.activity.WeatherSettings;
import com.calroro.w10launcher.model.weather.WeatherData;
import com.protheme.launcher.winx2.launcher.R;

/**
 * The views of weather_settings that WeatherSettings uses: the stored place, the unit rows and
 * the two buttons. root is the view that the screen's reveal animation runs on.
 */
public final class WeatherSettingsBinding {
    public final WeatherSettings activity;
    public final LinearLayout root;
    public final TextView locationText;
    public final LinearLayout unitOptions;
    public final TextView primaryButton;
    public final TextView secondaryButton;
    /** Run by the primary button: looks up the current location. */
    public Runnable listener;

    public WeatherSettingsBinding(WeatherSettings activity) {
        this.activity = activity;
        this.root = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.weather_settings, null, false);
        this.locationText = (TextView) root.findViewById(R.id.weather_location);
        this.unitOptions = (LinearLayout) root.findViewById(R.id.weather_unit_options);
        this.primaryButton = (TextView) root.findViewById(R.id.weather_locate_button);
        this.secondaryButton = (TextView) root.findViewById(R.id.weather_done_button);
    }

    /**
     * Shows the place of the stored weather and one row per unit, the row of unit ("C" or "F")
     * checked.
     */
    public final void bind(String unit) {
        WeatherData data = LauncherUtil.loadWeatherData(activity);
        String location = data != null ? data.location : null;
        if (location == null || location.isEmpty()) {
            locationText.setText(R.string.weather_location_unknown);
        } else {
            locationText.setText(location);
        }
        boolean celsius = "C".equals(unit);
        unitOptions.removeAllViews();
        unitOptions.addView(activity.createOptionItem(activity.getString(R.string.weather_unit_celsius), celsius,
                new SettingsAction(activity, (byte) 2)));
        unitOptions.addView(activity.createOptionItem(activity.getString(R.string.weather_unit_fahrenheit), !celsius,
                new SettingsAction(activity, (byte) 3)));
    }
}
