package unnamed;

import android.content.Context;

/**
 * Told after the launcher's colours were reset to the default theme's, to apply them again. Register it in MainActivity.listenerRegistry.
 */
public interface ColorListener {
    void apply(Context context);
}
