package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Runtime permission checks and requests (on top of EasyPermissions), and the dispatch of request
 * results to the screen that asked: a receiver gets onPermissionsGranted(int, list) with the
 * granted permissions and onPermissionsDenied(int, list) with the denied ones.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** True when every one of perms is granted (always true before Android 6). */
    public static boolean hasPermissions(Context context, String... perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    /** Same as hasPermissions. */
    public static boolean isGranted(Context context, String... perms) {
        return hasPermissions(context, perms);
    }

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for one permission. */
    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * Asks for perms with request code requestCode. Permissions already held are reported to host
     * at once as granted; otherwise the rationale is shown first where the system asks for one, and
     * the answer arrives in host's onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        if (hasPermissions(host, perms)) {
            int[] results = new int[perms.length];
            notifyAlreadyGranted(requestCode, perms, results, host);
            return;
        }
        EasyPermissions.requestPermissions(host, rationale, requestCode, perms);
    }

    /** True when at least one of perms was denied with "don't ask again". */
    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> perms) {
        return EasyPermissions.somePermissionPermanentlyDenied(host, perms);
    }

    /** Reports perms to each receiver as granted; results holds PERMISSION_GRANTED for each. */
    public static void notifyAlreadyGranted(int requestCode, String[] perms, int[] results, Object... receivers) {
        handlePermissionResult(requestCode, perms, results, receivers);
    }

    /**
     * Splits a permission request result into granted and denied permissions and calls
     * onPermissionsGranted and onPermissionsDenied (each only with a non-empty list) on every
     * receiver that has them.
     */
    public static void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perm);
            } else {
                denied.add(perm);
            }
        }
        for (Object receiver : receivers) {
            if (receiver == null) {
                continue;
            }
            if (!granted.isEmpty()) {
                deliver(receiver, "onPermissionsGranted", requestCode, granted);
            }
            if (!denied.isEmpty()) {
                deliver(receiver, "onPermissionsDenied", requestCode, denied);
            }
            if (receiver instanceof EasyPermissions.PermissionCallbacks) {
                // EasyPermissions receivers also get their @AfterPermissionGranted methods run.
                EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receiver);
            }
        }
    }

    /** Calls receiver.name(requestCode, perms) when receiver has such a public method. */
    private static void deliver(Object receiver, String name, int requestCode, ArrayList<String> perms) {
        if (receiver instanceof EasyPermissions.PermissionCallbacks) {
            return;
        }
        for (Method method : receiver.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(name) && types.length == 2 && types[0] == int.class
                    && types[1].isAssignableFrom(ArrayList.class)) {
                try {
                    method.invoke(receiver, requestCode, perms);
                } catch (InvocationTargetException e) {
                    // The receiver's own failure goes on to the caller as it is.
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new IllegalStateException(cause);
                } catch (IllegalAccessException e) {
                    Log.e("PermissionUtils", name + " not accessible", e);
                }
                return;
            }
        }
    }

    /**
     * Whether the window's content stays inside the system bars (true) or is laid out behind them
     * (false).
     */
    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
