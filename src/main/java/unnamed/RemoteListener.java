package unnamed;

import android.os.IInterface;

/** The listener a remote service calls back; RemoteCallbackProxy sends its binder (code 3). */
public interface RemoteListener extends IInterface {
}
