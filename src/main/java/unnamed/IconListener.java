package unnamed;

import android.content.Context;

/**
 * Told after the launcher's theme icons were reset to the default ones, to show them again. Register it in MainActivity.listenerRegistry.
 */
public interface IconListener {
    void refresh(Context context);
}
