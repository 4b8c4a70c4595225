/*
 * Writable snapshot used as the global one. It refuses apply, its nested start and end hooks
 * throw, it releases pinned state under the registry lock, and it creates nested snapshots through
 * SnapshotRegistry.createSnapshot.
 */
package unnamed;

public final class GlobalSnapshotImpl extends WritableSnapshot {
    public GlobalSnapshotImpl(long j, SnapshotIds snapshotIds, DbTask dbTask, DbTask dbTask2) {
        super(j, snapshotIds, dbTask, dbTask2);
    }
    @Override
    public final WritableSnapshot createNestedMutable(DbTask dbTask, DbTask dbTask2) {
        return (WritableSnapshot)SnapshotRegistry.createSnapshot(new DeferredCall(new ObserverPair(dbTask, dbTask2, (byte)9), (byte)1));
    }
    @Override
    public final void release() {
        // releasePinnedLocked is called only while SnapshotRegistry.lock is held.
        synchronized(SnapshotRegistry.lock) {
            releasePinnedLocked();
        }
    }
    @Override
    public final void onNestedStart() {
        Clock.throwUnsupported();
        // If throwUnsupported ever returns, throw null raises a NullPointerException, so this
        // method never completes normally.
        throw null;
    }
    @Override
    public final void onNestedEnd() {
        Clock.throwUnsupported();
        throw null;
    }
    @Override
    public final void onObjectsInitialized() {
        SnapshotRegistry.advanceGlobal();
    }
    @Override
    public final SnapshotResult createNested(DbTask dbTask) {
        return (SnapshotResult)SnapshotRegistry.createSnapshot(new DeferredCall(new ObserverWrapper(dbTask, (byte)0), (byte)1));
    }
    @Override
    public final ApplyOutcome apply() {
        // Throws on every call; the message points to advanceGlobalSnapshot instead.
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }
}
