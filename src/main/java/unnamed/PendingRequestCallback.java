/*
 * Completion callback for a tracked request: either outcome removes the request's key from
 * RequestTracker.pending, marks the shared flag done, and calls RequestTracker.onAllFinished once
 * the map is empty.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PendingRequestCallback implements ResultCallback7 {
    public final byte type;
    public final AtomicBoolean done;
    public final String key;

    public PendingRequestCallback(String str, AtomicBoolean atomicBoolean, byte type) {
        this.type = type;
        this.key = str;
        this.done = atomicBoolean;
    }

    @Override
    public final void onResult(Object r) {
        byte type = this.type;
        AtomicBoolean atomicBoolean = this.done;
        String str = this.key;
        
        // Type 0 expects a DrawingSize and any other type a Throwable; a mismatched result throws
        // ClassCastException before any bookkeeping. With keys a and b pending, finishing a leaves
        // one entry and finishing b triggers onAllFinished.
        switch (type) {
            case 0: {
                DrawingSize drawingSize = (DrawingSize) r;
                HashMap hashMap = RequestTracker.pending;
                hashMap.remove(str);
                atomicBoolean.set(true);
                if (hashMap.size() == 0) {
                    RequestTracker.onAllFinished();
                }
                break;
            }
            default: {
                Throwable throwable = (Throwable) r;
                HashMap hashMap = RequestTracker.pending;
                hashMap.remove(str);
                atomicBoolean.set(true);
                if (hashMap.size() == 0) {
                    RequestTracker.onAllFinished();
                }
                break;
            }
        }
    }
}
