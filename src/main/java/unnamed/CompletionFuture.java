/*
 * A one-shot future that outside code completes with set, setException or cancel. Each of these
 * runs under the object's lock, and only the first one takes effect; the later ones return false.
 * Completion releases a latch, which wakes every blocked get; get then reads the stored value or
 * failure.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed once from outside, with a value or a failure.
 */
public class CompletionFuture<V> extends FailureAccessFuture implements Future<V> {
    /**
     * Counted down once, in finish; every get waits on it.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    /**
     * Volatile so isDone and tryGetFailure can read it without the lock.
     */
    private volatile boolean completed;
    private volatile boolean cancelled;
    /**
     * Not volatile: both fields are written before the latch opens, so readers that got past await
     * see them.
     */
    private V value;
    private Throwable failure;

    /** Completes with value; false when already complete. */
    public synchronized boolean set(V value) {
        if (this.completed) {
            return false;
        }
        this.value = value;
        finish();
        return true;
    }

    /** Completes with failure; false when already complete. */
    public synchronized boolean setException(Throwable failure) {
        if (this.completed) {
            return false;
        }
        this.failure = failure;
        finish();
        return true;
    }

    private void finish() {
        // The flag is written before the latch opens, so any woken get finds the future already
        // complete.
        this.completed = true;
        this.done.countDown();
    }

    @Override
    public Throwable tryGetFailure() {
        // Returns null until the future is complete. After a cancel it returns the
        // CancellationException.
        return this.completed ? this.failure : null;
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (this.completed) {
            return false;
        }
        this.cancelled = true;
        // The stored failure lets tryGetFailure report the cancel and lets result throw it.
        this.failure = new java.util.concurrent.CancellationException();
        finish();
        return true;
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public boolean isDone() {
        return this.completed;
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        this.done.await();
        return result();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // await returns false when the time runs out before completion.
        if (!this.done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return result();
    }

    private V result() throws ExecutionException {
        if (this.cancelled) {
            // A cancellation is thrown as it is, not wrapped in ExecutionException.
            throw (java.util.concurrent.CancellationException) this.failure;
        }
        if (this.failure != null) {
            throw new ExecutionException(this.failure);
        }
        // set(null) completes normally, so a null result is valid.
        return this.value;
    }
}
