// Stand-in for Google Mobile Ads' AdOverlayInfoParcel (not served here): the description of a
// full-screen ad overlay. The app's copies of the SDK internals only use its table P of objects
// parked for an overlay under a numeric key (OverlayCleanupTask removes stale entries) and pass
// the parcel on to the overlay launcher.
package com.google.android.gms.ads.internal.overlay;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** What a full-screen ad overlay shows; a plain holder here. */
public final class AdOverlayInfoParcel {
    /** Objects parked for an overlay, by key, until the overlay takes them or a cleanup runs. */
    public static final Map<Long, Object> P = new ConcurrentHashMap<>();
}
