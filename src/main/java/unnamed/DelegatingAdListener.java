/*
 * Adapts ad lifecycle events to one of two destinations, picked by the constructor used. In mode 0
 * a load success sends the stored request and ad unit to a RemoteAdLoader, a failure sends it a
 * wrapped error, and every other event is dropped. In mode 1 a load success or failure first
 * fetches the current AdResponse from the AdHolder's service and hands it to the holder's
 * callback, then forwards the event to a delegate listener. All forwarding reads the delegate
 * while holding the lock monitor.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Objects;

public final class DelegatingAdListener extends AdListener {
    /**
     * Selects the mode: 0 from the loader constructor, 1 from the holder constructor; any other
     * value would make every callback a no-op.
     */
    public final byte kind;

    /**
     * Mode 0 keeps the ResourceWrapper request here; mode 1 expects an AdListener, starts null,
     * and skips events until one is assigned.
     */
    public Object delegate;
    public final Object target;
    /**
     * Doubles as the ad unit string in mode 0 and as the monitor guarding delegate in mode 1.
     */
    public final Object lock;

    public DelegatingAdListener(RemoteAdLoader target, String adUnit, ResourceWrapper request) {
        super();
        this.kind = (byte) 0;
        this.lock = adUnit;
        this.delegate = request;
        Objects.requireNonNull(target);
        this.target = target;
    }

    public DelegatingAdListener(AdHolder holder) {
        super();
        this.kind = (byte) 1;
        this.target = holder;
        this.lock = new Object();
    }

    @Override
    public final void onAdLoaded() {
        switch (this.kind) {
            case 0: {
                RemoteAdLoader adLoader = (RemoteAdLoader) this.target;
                String adUnit = (String) this.lock;
                adLoader.sendAd((ResourceWrapper) this.delegate, adUnit);
                break;

            }
            case 1: {
                AdHolder holder = (AdHolder) this.target;
                // Stays null when the holder has no service or the remote call fails, and the
                // callback still receives that null.
                AdResponse result = null;
                AdCallback callback = holder.callback;
                IAdService service2 = holder.service;
                if (service2 != null) {
                    try {
                        result = service2.getAdResponse();
                    } catch (RemoteException remoteException) {
                        Logger3.error("#007 Could not call remote method.", remoteException);
                    }
                }
                callback.onAdResponse(result);
                Object lock2 = this.lock;
                // The delegate is read under the same monitor in every forwarding method, so these
                // reads line up with any code that replaces the delegate while holding this lock.
                synchronized (lock2) {
                    AdListener adListener = (AdListener) this.delegate;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                break;

            }
            default:
                break;

        }
    }

    @Override
    public void onAdClicked() {
        // Clicks, opens, closes and impressions only matter in mode 1; mode 0 ignores them.
        switch (this.kind) {
            case 0:
                break;
            case 1: {
                Object lock2 = this.lock;
                synchronized (lock2) {
                    AdListener wrappedListener = (AdListener) this.delegate;
                    if (wrappedListener != null) {
                        wrappedListener.onAdClicked();
                    }
                }
                break;
            }
            default:
                break;

        }
    }

    @Override
    public void onAdClosed() {
        switch (this.kind) {
            case 1: {
                Object lock = this.lock;
                synchronized (lock) {
                    AdListener adListener = (AdListener) this.delegate;
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }
                break;

            }
            default:
                break;

        }
    }

    @Override
    public void onAdOpened() {
        switch (this.kind) {
            case 0:
                break;
            case 1: {
                Object lock2 = this.lock;
                synchronized (lock2) {
                    AdListener adListener = (AdListener) this.delegate;
                    if (adListener != null) {
                        adListener.onAdOpened();
                    }
                }
                break;
            }
            default:
                break;

        }
    }

    @Override
    public void onAdImpression() {
        switch (this.kind) {
            case 0:
                break;
            case 1: {
                Object lock2 = this.lock;
                synchronized (lock2) {
                    AdListener delegated = (AdListener) this.delegate;
                    if (delegated != null) {
                        delegated.onAdImpression();
                    }
                }
                break;
            }
            default:
                break;

        }
    }

    @Override
    public final void onAdFailedToLoad(ApiErrorDetails error) {
        switch (this.kind) {
            // Mode 0 converts the error through RemoteAdLoader.wrapError before sending; unlike
            // mode 1, it fetches no response.
            case 0:
                ((RemoteAdLoader) this.target).sendError(RemoteAdLoader.wrapError(error));
                break;
            case 1: {
                AdHolder holder = (AdHolder) this.target;
                AdResponse result = null;
                AdCallback callback = holder.callback;
                IAdService service2 = holder.service;
                if (service2 != null) {
                    try {
                        result = service2.getAdResponse();
                    } catch (RemoteException remoteException) {
                        Logger3.error("#007 Could not call remote method.", remoteException);
                    }
                }
                // The response is delivered before the delegate hears about the failure, matching
                // the order in onAdLoaded.
                callback.onAdResponse(result);
                Object lock = this.lock;
                synchronized (lock) {
                    AdListener delegated2 = (AdListener) this.delegate;
                    if (delegated2 != null) {
                        delegated2.onAdFailedToLoad(error);
                    }
                }
                break;

            }
            default:
                break;

        }
    }
}
