package unnamed;

import android.os.Bundle;

/**
 * Holds the callback that hears the navigation events of a custom tab; TaskRunner delivers them on
 * the callback's thread.
 */
public final class CallbackWrapper {

    /** Hears one navigation event with its extras. */
    public interface Callback {
        void onEvent(int event, Bundle extras);
    }

    public final Callback callback;

    public CallbackWrapper(Callback callback) {
        this.callback = callback;
    }
}
