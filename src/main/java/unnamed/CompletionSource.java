/*
 * trySetResult checks and sets the flag and the value in one locked step, so of racing callers
 * exactly one wins; setResult turns that false into an exception, and the getters read under the
 * same lock.
 */
package unnamed;

/** Completes a result once; later results are ignored by trySetResult and refused by setResult. */
public class CompletionSource {
    private final Object lock = new Object();
    /**
     * Kept apart from result so that a null result still counts as set.
     */
    private boolean complete;
    private Object result;

    public void setResult(Object value) {
        if (!trySetResult(value)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(Object value) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            lock.notifyAll();
            return true;
        }
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            return result;
        }
    }
}
