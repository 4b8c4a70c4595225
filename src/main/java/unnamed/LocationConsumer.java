package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import java.util.function.Consumer;

/**
 * Gets the answer of the weather widget's current-location request. The first of it and the
 * timeout to arrive sets done; a position is then fetched for, a null one ends the lookup.
 */
public final class LocationConsumer implements Consumer<Location> {
    public final boolean[] done;
    public final Handler handler;
    public final Runnable timeout;
    public final Context context;

    public LocationConsumer(boolean[] done, Handler handler, Runnable timeout, Context context) {
        this.done = done;
        this.handler = handler;
        this.timeout = timeout;
        this.context = context;
    }

    @Override
    public void accept(Location location) {
        if (done[0]) {
            return;
        }
        done[0] = true;
        handler.removeCallbacks(timeout);
        if (location == null) {
            WakeLockUtils.finishRequest();
            return;
        }
        LocationResultTask task = new LocationResultTask(context, location.getLatitude(), location.getLongitude());
        if (!TaskRunner.submit(TaskRunner.executor, task)) {
            WakeLockUtils.finishRequest();
        }
    }
}
