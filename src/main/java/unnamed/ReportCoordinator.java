package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Keeps the reported events of the sessions, in the order they came. */
public final class ReportCoordinator {
    public final List<Object[]> events = new ArrayList<>();

    /** Stores one event: the error, the thread it came from, its type ("error", "crash") and info. */
    public synchronized void persistEvent(ReportedError error, Thread thread, String type, EventInfo info, boolean includeAllThreads) {
        events.add(new Object[] {error, thread.getName(), type, info, includeAllThreads});
        Log.d("FirebaseCrashlytics", "Stored " + type + " event for session " + info.sessionId, error.throwable);
    }
}
