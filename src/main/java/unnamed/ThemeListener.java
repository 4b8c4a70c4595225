package unnamed;

import android.content.Context;

/**
 * Told after the launcher's theme was reset to the default one, to apply it again. Register it in MainActivity.listenerRegistry.
 */
public interface ThemeListener {
    void apply(Context context);
}
