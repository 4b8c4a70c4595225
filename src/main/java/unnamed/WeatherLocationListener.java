package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.function.Consumer;

/**
 * Listens to one provider for the weather settings' lookup; the first position of any of the
 * lookup's listeners ends it (LocationHelper.finishLookup).
 */
public final class WeatherLocationListener implements LocationListener {
    public final LocationHelper helper;
    public final LocationManager locationManager;
    public final Consumer<Location> result;

    public WeatherLocationListener(LocationHelper helper, LocationManager locationManager, Consumer<Location> result) {
        this.helper = helper;
        this.locationManager = locationManager;
        this.result = result;
    }

    @Override
    public void onLocationChanged(Location location) {
        // A fix that was already queued when the lookup ended is dropped.
        if (((java.util.ArrayList) helper.listeners).contains(this)) {
            helper.finishLookup(result, location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
