package unnamed;

import android.content.Context;

/**
 * Told after the launcher's theme was reset, to redraw its styled views. Register it in MainActivity.listenerRegistry.
 */
public interface StyleListener {
    void refresh(Context context);
}
