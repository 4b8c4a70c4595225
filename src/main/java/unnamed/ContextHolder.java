package unnamed;

import android.content.Context;

/**
 * Holds a context value and, when it is an android Context, the application it belongs to.
 */
public final class ContextHolder implements ColorScheme {
    public final Object context;
    public final Object application;

    public ContextHolder(Object context) {
        this.context = context;
        this.application = context instanceof Context
                ? ((Context) context).getApplicationContext()
                : null;
    }
}
