package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import com.protheme.launcher.winx2.launcher.R;

/**
 * Location requests for the weather: the one-shot current location of the weather widget, and
 * the request state that the weather settings screen keeps while it asks for a position.
 */
public final class LocationHelper {
    public static int marker;

    public final Activity activity;
    /** The screen has been destroyed; no answer may reach it any more. */
    public boolean destroyed;
    public final Object handler = new Handler(Looper.getMainLooper());
    /** The location listeners registered for the screen, removed when it is destroyed. */
    public final Object listeners = new ArrayList();
    public Object progressDialog;
    /** A request waiting for the location permission, retried once it is granted. */
    public Object pendingResult;

    public LocationHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Looks up the current position for the screen and gives it to result. Without the location
     * permission the request waits in pendingResult while the permission is asked (request code
     * 51; the screen retries it once granted). Otherwise every enabled provider is asked, a
     * progress dialog shows meanwhile, and the first fix ends the lookup; after 20 seconds
     * without one the last known position (or null) is given instead.
     */
    public final void requestLocation(Consumer<Location> result) {
        if (!WeatherRepository.hasLocationPermission(activity)) {
            pendingResult = result;
            PermissionUtils.requestPermissions(activity, activity.getString(R.string.weather_location_needed), 51,
                    "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
            return;
        }
        pendingResult = null;
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager != null ? locationManager.getProviders(true) : new ArrayList<>();
        if (providers.isEmpty()) {
            result.accept(null);
            return;
        }
        ProgressDialogHelper dialog = new ProgressDialogHelper(activity);
        dialog.setMessage(activity.getText(R.string.weather_locating));
        dialog.show();
        progressDialog = dialog;
        for (String provider : providers) {
            WeatherLocationListener listener = new WeatherLocationListener(this, locationManager, result);
            try {
                locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
                ((ArrayList) listeners).add(listener);
            } catch (SecurityException | IllegalArgumentException e) {
                ErrorLog.log("LocationHelper", e);
            }
        }
        ((Handler) handler).postDelayed(() -> finishLookup(result, WeatherRepository.getLastKnownLocation(activity)), 20000L);
    }

    /**
     * Ends the screen's lookup: the timeout and every listener are removed, the progress dialog
     * closed, and location (null when none was found) goes to result. Nothing reaches a
     * destroyed screen.
     */
    public final void finishLookup(Consumer<Location> result, Location location) {
        if (destroyed) {
            return;
        }
        ((Handler) handler).removeCallbacksAndMessages(null);
        ArrayList<WeatherLocationListener> registered = (ArrayList<WeatherLocationListener>) listeners;
        for (WeatherLocationListener listener : registered) {
            listener.locationManager.removeUpdates(listener);
        }
        registered.clear();
        LauncherUtil.dismissDialog((ProgressDialogHelper) progressDialog);
        progressDialog = null;
        result.accept(location);
    }

    /**
     * Asks the provider for one current position and gives it (or null) to consumer on
     * executor. Cancelling signal drops the request. From API 30 the platform call does this;
     * below, a single update is requested.
     */
    public static void getCurrentLocation(LocationManager locationManager, String provider, CancellationSignal signal,
            Executor executor, Consumer<Location> consumer) {
        if (Build.VERSION.SDK_INT >= 30) {
            locationManager.getCurrentLocation(provider, signal, executor, consumer);
            return;
        }
        LocationListener listener = location -> executor.execute(() -> consumer.accept(location));
        signal.setOnCancelListener(() -> locationManager.removeUpdates(listener));
        locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
    }
}
