/*
 * Called by the ads SDK once a native ad has loaded; posts a UiTaskRunner to the activity's UI
 * thread with a new AdLoadHandler, the ad and the weak references to the container and
 * placeholder, which may already be cleared when it runs.
 */
package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.gms.ads.nativead.NativeAd;

import java.lang.ref.WeakReference;

/** Shows a loaded native ad in the start menu, on the UI thread (UiTaskRunner kind 9). */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;
    public final WeakReference containerReference;
    public final WeakReference placeholderReference;

    public NativeAdListener(MainActivity activity, WeakReference containerReference, WeakReference placeholderReference) {
        this.activity = activity;
        this.containerReference = containerReference;
        this.placeholderReference = placeholderReference;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        activity.runOnUiThread(new UiTaskRunner(new AdLoadHandler(activity), nativeAd, containerReference, placeholderReference, (byte) 9));
    }
}
