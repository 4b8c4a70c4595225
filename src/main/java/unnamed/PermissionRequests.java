package unnamed;

/**
 * Groups of runtime permissions that are asked for together.
 */
public final class PermissionRequests {
    /** Connecting to paired Bluetooth devices and switching the adapter (Android 12 and later). */
    public static final String[] bluetooth = {"android.permission.BLUETOOTH_CONNECT"};

    private PermissionRequests() {
    }
}
