/*
 * Writes trace events to a LogSink. The log methods write directly, passing the event code minus
 * one, -1 as the long argument, and an optional error or message. runTraced and collectFlow
 * instead open a TraceRecord tied to the same sink and begin it before the work starts.
 */
package unnamed;

public final class TraceLogger {
    public final LogSink logSink;

    public TraceLogger(TraceSink sink, LogSink logSink) {
        this.logSink = logSink;
    }

    public final TraceRecord newRecord(int eventCode) {
        return new TraceRecord(eventCode, this.logSink);
    }

    public final void logEvent(int eventCode) {
        // Codes are shifted down by one before writing; for example, code 3 is written as 2.
        this.logSink.write(eventCode - 1, -1L, null, null);
    }

    public final void logMessage(int eventCode, String message) {
        this.logSink.write(eventCode - 1, -1L, null, message);
    }

    public final void logError(int eventCode, Throwable error) {
        this.logSink.write(eventCode - 1, -1L, error, null);
    }

    public final void collectFlow(int eventCode, AsyncResult result) {
        TraceRecord record = newRecord(eventCode);
        record.begin();
        // The record is begun here but not ended in this method; it is handed to FlowCallback
        // together with this logger.
        result.subscribe(new ResultDispatchTask(result, new FlowCallback(this, record), (byte) 0), NoOpCallback.INSTANCE);
    }

    public final void runTraced(int eventCode, Runnable block) {
        TraceRecord record = newRecord(eventCode);
        try {
            record.begin();
            block.run();
        } catch (Throwable throwable) {
            try {
                record.fail(throwable);
                throw throwable;
            } finally {
                record.end();
            }
        }
        record.end();
    }
}
