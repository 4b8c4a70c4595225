package unnamed;

import android.os.IBinder;

/**
 * Returns the binder field as it stands, which is null until assigned.
 */
public final class BinderHolder implements BinderProvider {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
