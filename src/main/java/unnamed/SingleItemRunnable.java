package unnamed;

import android.util.Log;

/**
 * Reports, on the thread it runs on, why saving one item failed: 0 no repository, 1 empty page,
 * 2 null pointer, 3 SQL error, 4 other error.
 */
public final class SingleItemRunnable implements Runnable {
    private static final String[] REASONS = {"no repository", "empty page", "null pointer", "SQL error", "other error"};

    public final DispatchAdapter adapter;
    public final byte resultCode;

    public SingleItemRunnable(DispatchAdapter adapter, byte resultCode) {
        this.adapter = adapter;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        String reason = resultCode >= 0 && resultCode < REASONS.length ? REASONS[resultCode] : String.valueOf(resultCode);
        Log.w("Utils", "Item not saved for " + adapter + ": " + reason);
    }
}
