package unnamed;

/** Records named events of an ad rendering into its trace session. */
public final class EventTracer {
    private EventTracer() {
    }

    public static void record(AdsRuntime runtime, TraceSession session, String event) {
        session.mark(event, runtime.elapsedMillis());
    }
}
