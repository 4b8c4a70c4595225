package unnamed;

/** Options of a path resolution. */
public final class ResolveOptions {
}
