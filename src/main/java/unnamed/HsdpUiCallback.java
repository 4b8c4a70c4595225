package unnamed;

import android.os.Bundle;

/**
 * Receives the state changes of a UI that the HSDP service shows for the shim activity.
 */
public interface HsdpUiCallback {
    void onHsdpError(Bundle bundle);

    void onHsdpShown(Bundle bundle);

    void onHsdpDismissed(Bundle bundle);
}
