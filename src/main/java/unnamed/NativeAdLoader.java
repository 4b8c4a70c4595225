package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

/**
 * A native ad loader for one ad unit with its native-ad and ad listeners. No ad is served in this
 * build, so every load ends in a no-fill error for the ad listener.
 */
public final class NativeAdLoader {
    public final String adUnitId;
    public final ArrayList nativeListeners = new ArrayList();
    public AdListenerBridge adListener;

    public NativeAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void addNativeListener(AdListenerWrapper listener) throws RemoteException {
        nativeListeners.add(listener);
    }

    public void setAdListener(AdListenerBridge listener) throws RemoteException {
        adListener = listener;
    }

    public AdLoaderAdapter createLoader() throws RemoteException {
        return new AdLoaderAdapter(this);
    }

    /** Tells the ad listener that the load ended without an ad. */
    public void deliverNoFill() {
        if (adListener != null && adListener.listener instanceof AdListener) {
            ((AdListener) adListener.listener).onAdFailedToLoad(LoadAdError.noFill());
        }
    }
}
