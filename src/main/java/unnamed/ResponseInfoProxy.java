package unnamed;

import android.os.IBinder;

/**
 * Client side of a response info held in another process: it wraps the raw binder.
 */
public final class ResponseInfoProxy implements ServiceStatus {
    public final IBinder binder;

    public ResponseInfoProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
