package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The crash reporter's state: the open session, custom keys, the uncaught handler and the event store. */
public final class CrashController {
    public final Map<String, Object> entries = new HashMap<>();
    public final ReportCoordinator reportCoordinator = new ReportCoordinator();
    public UncaughtHandler exceptionHandler;
    private String sessionId;

    /** Opens a new session and installs the uncaught handler. */
    public synchronized void openSession() {
        sessionId = UUID.randomUUID().toString().replace("-", "");
        exceptionHandler = new UncaughtHandler(Thread.getDefaultUncaughtExceptionHandler());
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
    }

    /** The open session's id, or null when none is open. */
    public synchronized String currentSessionId() {
        return sessionId;
    }

    /** Sets a custom key reported with later events. */
    public synchronized void setEntry(String key, Object value) {
        entries.put(key, value);
    }
}
