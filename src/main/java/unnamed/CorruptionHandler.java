package unnamed;

/** Decides what a store holds when its file cannot be read; kind 18 replaces it with the producer's data. */
public final class CorruptionHandler {
    public final FallbackProducer producer;
    public final byte kind;

    public CorruptionHandler(FallbackProducer producer, byte kind) {
        this.producer = producer;
        this.kind = kind;
    }

    public Object handleCorruption(Exception error) {
        return producer.produce(error);
    }
}
