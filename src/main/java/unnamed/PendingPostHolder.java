package unnamed;

import android.util.TypedValue;

/**
 * Per-thread scratch values of the resource lookups (theme drawables read through
 * Resources.getDrawable), so that a lookup does not allocate a TypedValue each time.
 */
public final class PendingPostHolder {
    public static final ThreadLocal<TypedValue> threadLocal = new ThreadLocal<>();

    private PendingPostHolder() {
    }
}
