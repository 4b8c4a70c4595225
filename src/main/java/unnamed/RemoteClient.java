package unnamed;

import android.os.DeadObjectException;

/** A client bound to a remote service; getService fails once the remote process has died. */
public interface RemoteClient {
    Object getService() throws DeadObjectException;
}
