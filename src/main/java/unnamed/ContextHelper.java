/*
 * Stores the application context obtained from the given context, not that context itself, along
 * with a kind byte.
 */
package unnamed;

import android.content.Context;

/** Holds the application context. */
public final class ContextHelper {
    public final Context context;
    public final byte kind;

    public ContextHelper(Context context, byte kind) {
        this.context = context.getApplicationContext();
        this.kind = kind;
    }
}
