package unnamed;

import android.os.Bundle;

/** One open overlay and the callback that hears how it ends. */
public final class OverlayHandle {
    /** Told when the overlay failed; data holds targetPackage, errorCode and errorMessage. */
    public interface Callback {
        void reportError(Bundle data);
    }

    public final Callback callback;

    public OverlayHandle(Callback callback) {
        this.callback = callback;
    }
}
