package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/** The remote ad service: takes a callback for its events and the results of requests. */
public interface RemoteAdInterface {
    void registerCallback(CallbackStub callback) throws RemoteException;

    void notifyResult(Bundle result) throws RemoteException;
}
