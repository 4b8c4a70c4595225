/*
 * Holds a value that subclasses load, start and stop watching. setValue swaps the value under a
 * lock only when it changed, then posts one notification for a copy of the listeners on the
 * dispatcher's executor, so later listener changes don't affect that delivery.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;

public abstract class ObservableValue {
    public final Context appContext;

    public final Object lock;
    /**
     * LinkedHashSet keeps registration order and ignores duplicate listeners.
     */
    public final LinkedHashSet listeners;

    public Object value;
    public final ExecutorHolder dispatcher;

    public abstract Object load();

    public abstract void start();

    public abstract void stop();

    public ObservableValue(Context context, ExecutorHolder dispatcher) {
        this.dispatcher = dispatcher;
        Context applicationContext = context.getApplicationContext();
        // getClass() makes a null application context fail at construction.
        applicationContext.getClass();
        this.appContext = applicationContext;
        this.lock = new Object();
        this.listeners = new LinkedHashSet<>();
    }



    public final void setValue(Object value) {
        synchronized (this.lock) {
            Object currentState = this.value;
            // A null current value always counts as a change, so setting null twice notifies
            // twice.
            if (currentState == null || !currentState.equals(value)) {
                this.value = value;
                List snapshot = CollectionUtils.toList(this.listeners);
                this.dispatcher.executor.execute(new RunnableDispatcher(snapshot, this, (byte) 9));
                return;
            }

        }
    }
}
