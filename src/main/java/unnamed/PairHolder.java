package unnamed;

/** A pair of values; kind tells what the pair is for. */
public final class PairHolder {
    public final Object first;
    public final Object second;
    public final byte kind;

    public PairHolder(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
