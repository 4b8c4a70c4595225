package unnamed;

/** A module that provides the sources for a context. */
public interface SourceModule {
}
