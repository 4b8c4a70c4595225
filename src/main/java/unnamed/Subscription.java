package unnamed;

/** One subscriber of an observed value: its filter and the sink that receives each Option. */
public final class Subscription {
    /** Receives the Options of a subscription. */
    public interface Sink {
        void emit(Option option);
    }

    public final ValueFilter filter;
    public final Sink sink;

    public Subscription(ValueFilter filter, Sink sink) {
        this.filter = filter;
        this.sink = sink;
    }
}
