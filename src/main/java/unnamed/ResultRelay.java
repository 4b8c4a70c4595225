package unnamed;

import java.util.ArrayList;

/**
 * Passes a list of results on to its listener (MultiTaskRunnable kinds 27 and 28).
 */
public final class ResultRelay {

    /** Hears a list of results. */
    public interface Listener {
        void onResults(ArrayList results);
    }

    public final Listener listener;

    public ResultRelay(Listener listener) {
        this.listener = listener;
    }
}
