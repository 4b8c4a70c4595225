/*
 * Runs one of three jobs picked by mode. Mode 0 rebuilds a StateSnapshot from the owner's source,
 * options and config and stores it in owner.current. Mode 3 hands payload and result to target.
 * Any other mode queues a mode-0 task on the owner's executor, so the refresh runs there instead
 * of on the calling thread.
 */
package unnamed;

import java.util.function.BiConsumer;

public final class DispatchTask implements Runnable {
    public final byte mode;
    public final StateRefresher owner;
    /** Mode 3: the receiver (a SampleIconLoader) of payload and result on the UI thread. */
    public Object target;
    public Object payload;
    public Object result;
    public DispatchTask(StateRefresher callback, byte mode){
        this.mode = mode;
        this.owner = callback;
    }

    /**
     * Leaves owner null, so instances built here only work with mode 3.
     */
    public DispatchTask(Object target, Object payload, Object result, byte mode) {
        this(null, mode);
        this.target = target;
        this.payload = payload;
        this.result = result;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        StateRefresher owner = this.owner;
        switch (mode) {
            case 0: {
                StateSource source = owner.source;
                StateSnapshot snapshot = new StateSnapshot(source.read(), owner.options, owner.config);
                owner.current.set(snapshot);
                return;
            }
            case 3:
                ((BiConsumer) target).accept(payload, result);
                return;
            default: {
                DispatchTask task = new DispatchTask(owner, (byte) 0);
                owner.executor.execute(task);
                return;
            }
        }
    }
}
