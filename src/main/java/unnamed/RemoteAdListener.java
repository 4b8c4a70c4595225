package unnamed;

import android.os.RemoteException;

/**
 * The ad listener on the other side of a binder: an adapter's opened and closed events go to it,
 * and a call may fail with RemoteException when the remote end is gone.
 */
public interface RemoteAdListener {
    /** The ad has opened an overlay over the app. */
    void onAdOpened() throws RemoteException;

    /** The overlay of the ad has closed. */
    void onAdClosed() throws RemoteException;
}
