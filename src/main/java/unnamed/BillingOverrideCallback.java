package unnamed;

import android.util.Log;

/**
 * Waits for a licence tester's billing override: a positive value gives the caller a response with
 * that code, else fallback runs (MultiTaskRunnable kind 0).
 */
public final class BillingOverrideCallback {
    public final Object logger;
    public final byte source;
    public final Object resultConsumer;
    public final Object fallback;

    public BillingOverrideCallback(Object logger, byte source, Object resultConsumer, Object fallback) {
        this.logger = logger;
        this.source = source;
        this.resultConsumer = resultConsumer;
        this.fallback = fallback;
    }

    /** The override could not be read: the normal flow goes on. */
    public final void onFailure(Throwable failure) {
        Log.w("BillingClient", "Reading the billing override failed.", failure);
        ((Runnable) this.fallback).run();
    }
}
