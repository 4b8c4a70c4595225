package unnamed;

import android.os.IBinder;

/** The proxy of a bound remote service; calls go through the binder under its descriptor. */
public class RemoteService extends BinderProxyBase {
    public RemoteService(IBinder remote, String descriptor, byte kind) {
        super(remote, descriptor, kind);
    }
}
