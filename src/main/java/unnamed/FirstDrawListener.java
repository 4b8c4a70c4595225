package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Hears the first draw of a view: runs the waiting callbacks once, then has MultiTaskRunnable kind
 * 9 mark the start's first draw done and unregister this listener.
 */
public final class FirstDrawListener implements ViewTreeObserver.OnDrawListener {

    /** Whether the first draw has happened, and what waits for it. */
    public static final class State {
        public boolean drawn;
        public final List<Runnable> callbacks = new ArrayList<>();
    }

    public final View view;
    public final State state = new State();
    private boolean posted;

    public FirstDrawListener(View view, Runnable callback) {
        this.view = view;
        this.state.callbacks.add(callback);
    }

    @Override
    public void onDraw() {
        if (this.state.drawn || this.posted) {
            return;
        }
        this.posted = true;
        for (Runnable callback : this.state.callbacks) {
            callback.run();
        }
        // The listener can't be removed while the tree dispatches onDraw, so that is posted.
        new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new MultiTaskRunnable(this, this, (byte) 9));
    }
}
