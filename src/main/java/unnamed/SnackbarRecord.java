package unnamed;

import java.lang.ref.WeakReference;

/**
 * One snackbar known to the manager: its callback, held weakly, how long it stays (milliseconds,
 * or -1 short, -2 indefinite, 0 long) and whether its timeout is paused.
 */
public final class SnackbarRecord {
    public final WeakReference<SnackbarCallback> callbackRef;
    public int duration;
    public boolean paused;

    public SnackbarRecord(int duration, SnackbarCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
        this.duration = duration;
    }
}
