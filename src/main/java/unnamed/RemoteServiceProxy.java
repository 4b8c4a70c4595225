package unnamed;

import android.os.IBinder;

/** The client side of a bound remote service; requests go out as binder transactions. */
public final class RemoteServiceProxy extends BinderProxyBase {
    public RemoteServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor, (byte) 0);
    }
}
