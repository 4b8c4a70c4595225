/*
 * Removes this key's entry from AdOverlayInfoParcel's static map and reports an error through
 * AdServices only if an entry was still present. call returns null in both cases.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.util.concurrent.Callable;

public final class OverlayCleanupTask implements Callable {
    public final long key;

    public OverlayCleanupTask(long key) {
        this.key = key;
    }

    @Override
    public final Object call() {
        if (AdOverlayInfoParcel.P.remove(Long.valueOf(this.key)) != null) {
            AdServices.instance.errorReporter.report("AdOverlayObjectsCleanupTask", new Exception("Key was non-null in AdOverlayObjectsCleanupTask"));
            return null;
        }
        return null;
    }
}
