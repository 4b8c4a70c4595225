package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

/**
 * Opens the full-screen overlay of a loaded ad. No ad is served in this build, so there is no
 * overlay screen to open: the overlay counts as closed at once and its callback is told so.
 */
public final class OverlayLauncher {
    public static void launch(Context context, AdOverlayInfoParcel overlayInfo, boolean closeOnFinish, OverlayCallback callback) {
        if (callback != null) {
            callback.onOverlayClosed();
        }
    }
}
