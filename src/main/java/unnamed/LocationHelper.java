package unnamed;

import android.app.Activity;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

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
