package unnamed;

import android.os.RemoteException;

/** The loader behind an AdLoaderHandle: a NativeAdLoader, or an AdEmptyHolder that loads nothing. */
public final class AdLoaderAdapter {
    public final Object target;

    public AdLoaderAdapter(Object target) {
        this.target = target;
    }

    public void loadAd(Object request) throws RemoteException {
        if (target instanceof NativeAdLoader) {
            ((NativeAdLoader) target).deliverNoFill();
        }
    }
}
