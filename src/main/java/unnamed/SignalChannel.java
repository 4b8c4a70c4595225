package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A conflated channel of signals: any number of offers before the receiver runs count as one.
 * The receiver (a SignalTask, bound when it first runs) is run on its own thread's looper
 * whenever a new signal arrives.
 */
public final class SignalChannel {
    public final int capacity;
    private final AtomicBoolean pending = new AtomicBoolean(false);
    private Runnable receiver;
    private Handler receiverHandler;

    public SignalChannel(int capacity) {
        this.capacity = capacity;
    }

    /** Sends a signal; true, as a conflated channel always takes it. */
    public boolean offer(Object signal) {
        if (pending.compareAndSet(false, true)) {
            Runnable target;
            Handler handler;
            synchronized (this) {
                target = receiver;
                handler = receiverHandler;
            }
            if (target != null) {
                handler.post(target);
            }
        }
        return true;
    }

    /** Takes the pending signal: true when there was one. */
    public boolean poll() {
        return pending.getAndSet(false);
    }

    /** Makes receiver the one run on the calling thread's looper when signals arrive. */
    public synchronized void bind(Runnable receiver) {
        if (this.receiver == null) {
            Looper looper = Looper.myLooper();
            this.receiverHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
            this.receiver = receiver;
        }
    }
}
