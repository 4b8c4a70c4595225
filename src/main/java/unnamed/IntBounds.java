package unnamed;

/** Integer bounds passed to a LongOperation. */
public interface IntBounds {
}
