package unnamed;

import android.os.RemoteException;

import java.util.concurrent.Future;

/**
 * Ad work handed to another thread: kind 10 loads the request (second) with the loader handle
 * (first), as the start menu's native ad does on the calling thread; kind 20 cancels the future
 * (second) of a cancelled ads-client task.
 */
public final class AdRunnable implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;

    public AdRunnable(byte kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 10) {
            AdLoaderHandle adLoader = (AdLoaderHandle) first;
            try {
                adLoader.loader.loadAd(AdRequestHelper.toParcel(adLoader.context, (AdRequestConfig) second));
            } catch (RemoteException remoteException) {
                AdLog.errorWithCause("Failed to load ad.", remoteException);
            }
        } else {
            ((Future) second).cancel(true);
        }
    }
}
