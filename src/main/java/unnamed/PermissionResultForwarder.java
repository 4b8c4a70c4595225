package unnamed;

import java.util.ArrayList;

/**
 * Receiver handed to PermissionUtils.handlePermissionResult: passes the granted and the denied
 * permissions of a request on to the screen that asked.
 */
public final class PermissionResultForwarder {
    public final PermissionResultCallbacks callbacks;

    public PermissionResultForwarder(PermissionResultCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public final void onPermissionsGranted(int requestCode, ArrayList perms) {
        callbacks.onPermissionsGranted(requestCode, perms);
    }

    public final void onPermissionsDenied(int requestCode, ArrayList perms) {
        callbacks.onPermissionsDenied(requestCode, perms);
    }
}
