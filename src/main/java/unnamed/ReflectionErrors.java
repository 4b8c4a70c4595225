package unnamed;

import android.util.Log;

/**
 * Handles failed reflective lookups of hidden platform members: they are logged, and the caller
 * goes on without the member.
 */
public final class ReflectionErrors {

    private ReflectionErrors() {
    }

    public static void handle(Exception e) {
        Log.w("ReflectionErrors", "reflective lookup failed: " + e);
    }
}
