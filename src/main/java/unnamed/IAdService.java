package unnamed;

import android.os.RemoteException;

/** The remote ad service of one ad: it hands out the response of the last load. */
public interface IAdService {
    Object getAdResponse() throws RemoteException;
}
