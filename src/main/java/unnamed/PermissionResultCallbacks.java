package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that asks for runtime permissions and takes the answer per request code.
 */
public interface PermissionResultCallbacks {
    void onPermissionsGranted(int requestCode, ArrayList perms);

    void onPermissionsDenied(int requestCode, List perms);
}
