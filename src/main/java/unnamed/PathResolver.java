package unnamed;

/** Resolves a path to what it names. */
public interface PathResolver {
}
