package unnamed;

/** An object that a ValueHolder2 holds; the holder keeps the reference, the object may change. */
public interface StoredValue {
}
