package unnamed;

import android.view.View;

/**
 * Kind 26: refreshes the weather widget now and again every 30 minutes while its view stays
 * attached. self[0] is this runnable, so it can post itself again and be removed.
 */
public final class RefreshRunnable implements Runnable {
    public static final long INTERVAL_MILLIS = 30L * 60L * 1000L;

    public final Runnable listener;
    public final View view;
    public final Runnable[] self;
    public final byte kind;

    public RefreshRunnable(Runnable listener, View view, Runnable[] self, byte kind) {
        this.listener = listener;
        this.view = view;
        this.self = self;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.run();
        view.removeCallbacks(self[0]);
        if (view.isAttachedToWindow()) {
            view.postDelayed(self[0], INTERVAL_MILLIS);
        }
    }
}
