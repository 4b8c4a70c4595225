/*
 * Holds a result that is set once. The first set or setException call stores its argument and
 * opens the latch, and later calls are ignored. get blocks until then and rethrows a stored
 * exception.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

/** A result set once from outside: a value or an exception; get() waits for it. */
public final class SettableTask {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object value;
    private Exception exception;

    public synchronized void set(Object value) {
        // The check runs under the lock, so two racing setters cannot both store a result.
        if (done.getCount() == 0) {
            return;
        }
        this.value = value;
        done.countDown();
    }

    public synchronized void setException(Exception exception) {
        if (done.getCount() == 0) {
            return;
        }
        this.exception = exception;
        done.countDown();
    }

    public Object get() throws Exception {
        // No lock is needed here, because countDown happens-before await returns, so the stored
        // field is visible.
        done.await();
        if (exception != null) {
            throw exception;
        }
        return value;
    }
}
