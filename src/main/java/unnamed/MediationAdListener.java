package unnamed;

import android.os.RemoteException;

/** The listener that a mediation adapter reports its ad load to, across the binder. */
public interface MediationAdListener {
    void onAdLoaded() throws RemoteException;

    void onAdFailed(ResponseInfoParcel error) throws RemoteException;

    void onAdFailedToLoad(int code, String message) throws RemoteException;

    void onAdFailedWithCode(int code) throws RemoteException;
}
