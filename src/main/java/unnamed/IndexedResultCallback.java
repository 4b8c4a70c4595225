package unnamed;

/**
 * Told how the future at one index of an ad request's list ended; the outcome is logged with
 * that index. target is the owner that attached it.
 */
public final class IndexedResultCallback implements ResultCallback2 {
    public final Object target;
    public final int index;
    public final byte kind;

    public IndexedResultCallback(Object target, int index, byte kind) {
        this.target = target;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onError(Throwable th) {
        AdLog.warn("Future " + index + " failed: " + th);
    }

    @Override
    public void onSuccess(Object obj) {
        AdLog.debug("Future " + index + " done");
    }
}
