/*
 * Wraps an IBinder as an IInterface, passing the binder, string and byte unchanged to
 * BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderInterface extends BinderProxyBase implements IInterface {

    public BinderInterface(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
