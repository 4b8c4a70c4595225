package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;

/** Passes each loaded native ad on to the listener that it wraps; kind records its role. */
public final class AdListenerWrapper implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAd.OnNativeAdLoadedListener listener;
    public final byte kind;

    public AdListenerWrapper(NativeAd.OnNativeAdLoadedListener listener, byte kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        listener.onNativeAdLoaded(nativeAd);
    }
}
