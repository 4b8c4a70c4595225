package unnamed;

import android.content.Context;

/**
 * Opens a click target (a URL or a package name) natively, outside the ad's own launch path.
 */
public interface NativeOpener {
    /** Returns true when the target was opened. */
    boolean open(Context context, String target, String responseId);
}
