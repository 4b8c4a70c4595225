package unnamed;

/** A slot of a database helper; kind says what it holds. */
public final class Slot {
    public final byte kind;

    public Slot(byte kind) {
        this.kind = kind;
    }
}
