package unnamed;

/** The options of one load, passed unchanged from a DataLoader to the loaders it delegates to. */
public final class LoadOptions {
}
