package unnamed;

/** An item that TypedValueSupplier kind 2 creates. */
public interface Item {
}
