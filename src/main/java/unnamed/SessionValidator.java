/*
 * Checks connection info against the session id held by the session store and logs a distinct
 * event code for each reason it turns an entry down. accepts and rejects are not exact opposites,
 * because only rejects also checks the expiry.
 */
package unnamed;

public final class SessionValidator implements ItemFilter {
    public final long maxSkewMillis;
    public final SessionStore sessionStore;
    public final TraceLogger logger;

    public SessionValidator(SessionStore sessionStore, TraceLogger logger, long maxSkewMillis) {
        super();
        this.sessionStore = sessionStore;
        this.logger = logger;
        this.maxSkewMillis = maxSkewMillis;
    }

    @Override
    public final boolean accepts(ConnectionInfo connectionInfo) {
        TraceLogger traceLogger = this.logger;
        // Null or the default instance counts as missing data: accepts returns false and logs
        // 15102.
        if (connectionInfo == null || connectionInfo.equals(ConnectionInfo.getDefaultInstance())) {
            traceLogger.logEvent(15102);
            return false;
        }
        // Accepts only an exact match with the store's current session id.
        boolean isAccepted = connectionInfo.getSessionId() == sessionStore.getSessionId();
        if (!isAccepted) {
            traceLogger.logEvent(15103);
        }

        return isAccepted;
    }

    @Override
    public final boolean rejects(ConnectionInfo connectionInfo) {
        TraceLogger traceLogger = this.logger;
        // Missing data is rejected and logs 15104.
        if (connectionInfo == null || connectionInfo.equals(ConnectionInfo.getDefaultInstance())) {
            traceLogger.logEvent(15104);
            return true;
        }
        if (connectionInfo.getSessionId() != sessionStore.getSessionId()) {
            traceLogger.logEvent(15105);
            return true;
        }
        // Rejects when the time left until expiry is at most maxSkewMillis; e.g. expiry 100 s from
        // now with maxSkewMillis 60000 gives 100000 > 60000, so the entry is kept, while a past
        // expiry gives a negative value and is rejected.
        boolean isClockSkewExceeded = connectionInfo.getExpiry().getSeconds() * 1000L - System.currentTimeMillis() <= this.maxSkewMillis;
        if (isClockSkewExceeded) {
            traceLogger.logEvent(15106);
        }
        return isClockSkewExceeded;
    }
}
