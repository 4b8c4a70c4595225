package unnamed;

/**
 * The write side of a merged source/sink pair; kind picks its role (22: the extractor sink of a
 * TaggedStateHolder of kind 12, which writes into the extractors that provider gives).
 */
public final class Sink {
    public final Object target;
    public final byte kind;

    public Sink(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }
}
