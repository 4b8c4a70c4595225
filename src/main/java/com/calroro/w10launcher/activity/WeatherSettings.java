/*
 * Weather settings screen that opens with a reveal animation from a point passed in the intent,
 * lets the user switch the temperature unit, and runs a location lookup through LocationHelper. On
 * a fresh launch the "locate" extra always schedules the delayed settings action; "fetch_now"
 * schedules it only when no cached current conditions exist. Location permission results for
 * request code 51 either retry the pending location request or show a dialog that points to the
 * app info page. onDestroy takes the helper down: it marks it destroyed, clears its handler, stops
 * every listener's location updates and dismisses its progress dialog.
 */
package com.calroro.w10launcher.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.model.weather.Current;
import com.calroro.w10launcher.model.weather.Weather;
import com.calroro.w10launcher.model.weather.WeatherData;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.WeatherSettingsBinding;
import unnamed.SettingsAction;
import unnamed.SettingsClickListener;
import unnamed.PermissionResultCallbacks;
import unnamed.PermissionUtils;
import unnamed.WeatherLocationListener;
import unnamed.DialogBuilder;
import unnamed.PermissionResultForwarder;
import unnamed.ActivityThemer;
import unnamed.WindowInsetsHelper;
import unnamed.LauncherUtil;
import unnamed.LocationResult;
import unnamed.RunnableClickListener;
import unnamed.LocationHelper;
import unnamed.ProgressDialogHelper;
import unnamed.ToastUtils;
import unnamed.LauncherUtils;
import unnamed.Preconditions;
import unnamed.AlertParams;
import unnamed.ActionRunner;
import unnamed.BaseActivity;
import unnamed.OpenAppInfoListener;

public class WeatherSettings extends BaseActivity implements View.OnClickListener, PermissionResultCallbacks {
    /**
     * Registered with the back dispatcher in onCreate.
     */
    public final ActionRunner permissionLauncher = new ActionRunner((byte) 14, this, false);
    public static final int NO_FLAGS = 0;
    public WeatherSettingsBinding binding;
    public WeatherSettings activity;
    public LocationHelper locationHelper;
    /**
     * Origin of the reveal animation, defaulting to (50, 1400) when the intent gives no
     * coordinates.
     */
    public int initialX;
    public int initialY;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityThemer.apply(this);
        WeatherSettingsBinding binding = new WeatherSettingsBinding(this);
        this.binding = binding;
        setContentView(binding.root);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        WindowInsetsHelper.applyInsets(findViewById(android.R.id.content), ViewGroup.LayoutParams.WRAP_CONTENT, true, true);
        // Zero clears every system UI visibility flag on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(NO_FLAGS);

        this.activity = this;
        initialX = getIntent().getIntExtra("x", 50);
        initialY = getIntent().getIntExtra("y", 1400);
        WindowInsetsHelper.animateReveal(binding.root, initialX, initialY);

        getBackDispatcher().addCallback(this, permissionLauncher);
        this.activity = this;
        // The helper is bound to this activity and must be torn down in onDestroy.
        locationHelper = new LocationHelper(this);

        binding.listener = new SettingsAction(this, (byte) 0);
        // Binds the views to the stored unit; saveTemperatureUnit binds again after a change.
        binding.bind(LauncherUtils.getWeatherUnit(activity));

        binding.primaryButton.setOnClickListener(new SettingsClickListener(this, (byte) 0));
        binding.secondaryButton.setOnClickListener(new SettingsClickListener(this, (byte) 1));

        // The check runs only on a fresh launch, so recreation does not schedule the action a
        // second time.
        if (savedInstanceState == null) {
            if (!getIntent().getBooleanExtra("locate", false)) {
                if (!getIntent().getBooleanExtra("fetch_now", false)) {
                    return;
                }
                // Skip the fetch when cached weather data is already present
                WeatherData data = LauncherUtil.loadWeatherData(activity);
                if (data != null) {
                    Current current = data.current;
                    if (current != null) {
                        ArrayList<Weather> weather = current.weather;
                        if (weather != null && !weather.isEmpty()) {
                            return;
                        }
                    }
                }
            }
            // SettingsAction with tag 1 runs 400 ms later, posted on the root view.
            binding.root.postDelayed(new SettingsAction(this, (byte) 1), 400);
        }
    }

    @Override
    public final void onDestroy() {
        LocationHelper helper = locationHelper;
        // The destroyed flag makes onPermissionsDenied skip its dialog once the screen is gone.
        helper.destroyed = true;
        ((Handler) helper.handler).removeCallbacksAndMessages(null);
        ArrayList<WeatherLocationListener> listenersList = (ArrayList<WeatherLocationListener>) helper.listeners;
        for (WeatherLocationListener listener : listenersList) {
            LocationManager lm = listener.locationManager;
            // A listener without a location manager is skipped; the list is cleared afterwards
            // either way.
            if (lm != null)
                lm.removeUpdates(listener);
        }
        listenersList.clear();
        LauncherUtil.dismissDialog((ProgressDialogHelper) helper.progressDialog);
        super.onDestroy();
    }

    /**
     * Builds one full-width option row that runs action when tapped. Sizes are in dp and converted
     * with the screen density: at density 3, the 16 dp padding is 48 px, the 52 dp minimum height
     * is 156 px and the 14 dp corner radius is 42 px. The selected row shows a check icon on its
     * end side.
     */
    public final TextView createOptionItem(String title, boolean selected, Runnable action) {
        float density = getResources().getDisplayMetrics().density;
        TextView view = new TextView(this);
        view.setText(title);
        view.setTextColor(Color.rgb(28, 28, 30));
        view.setTextSize(17);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(16 * density);
        view.setPadding(padding, 0, padding, 0);
        view.setMinHeight(Math.round(52 * density));
        if (selected) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_glass_check, 0);
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(242, 242, 247));
        background.setCornerRadius(14 * density);
        // The ripple uses black at alpha 31 of 255 with no mask layer, so it is clipped to the
        // rounded background.
        view.setBackground(new RippleDrawable(ColorStateList.valueOf(Color.argb(31, 0, 0, 0)), background, null));
        view.setOnClickListener(new RunnableClickListener(action, (byte) 2));
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT; each row after the first is
        // separated by an 8 dp top margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(0, Math.round(8 * density), 0, 0);
        view.setLayoutParams(params);
        return view;
    }

    public final void saveTemperatureUnit(boolean celsius) {
        WeatherSettings settings = activity;
        // The unit is stored as "C" or "F" under "weather_unit"; apply writes it asynchronously.
        String unit = celsius ? "C" : "F";
        SharedPreferences.Editor editor = Preconditions.getPreferences(settings).edit();
        editor.putString("weather_unit", unit);
        editor.apply();
        binding.bind(LauncherUtils.getWeatherUnit(activity));
        // RESULT_OK tells the calling screen that the unit may have changed.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The raw results are handed to PermissionUtils together with a forwarder for this
        // activity.
        PermissionUtils.handlePermissionResult(requestCode, permissions, grantResults,
                new PermissionResultForwarder(this));
    }

    @Override
    public final void onPermissionsGranted(int requestCode, ArrayList perms) {
        // Only request code 51 is handled; a grant retries the pending location request, if one
        // was stored.
        if (requestCode == 51) {
            LocationHelper helper = locationHelper;
            LocationResult pending = (LocationResult) helper.pendingResult;
            if (pending != null) {
                helper.requestLocation(pending);
            }
        }
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List perms) {
        if (requestCode == 51) {
            LocationHelper helper = locationHelper;
            Activity host = (WeatherSettings) helper.activity;
            // The dialog is shown only while the helper is alive and the host is neither finishing
            // nor destroyed.
            if (!helper.destroyed && !host.isFinishing() && !host.isDestroyed()) {
                try {
                    DialogBuilder builder = new DialogBuilder(
                            new ContextThemeWrapper(host, R.style.AlertDialogCustom), 0);
                    builder.setTitle(R.string.weather_location_needed);
                    AlertParams alertParams = builder.params;
                    // The message is set on the dialog parameters directly and resolved through
                    // their context.
                    alertParams.message = alertParams.context.getText(R.string.weather_location_denied);
                    builder.setPositiveButton(R.string.weather_open_app_info, new OpenAppInfoListener(helper, (byte) 5));
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.show();
                } catch (RuntimeException e) {
                    // Fall back to a toast when the dialog cannot be shown
                    ToastUtils.makeText(host, R.string.weather_location_denied, 1).show();
                }
            }
        }
    }
}
