package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The application context that a ServiceComponent works in.
 */
public class CoreContext extends ContextWrapper {
    public CoreContext(Context base) {
        super(base);
    }
}
