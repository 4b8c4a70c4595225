package unnamed;

/** The second of the three sources that a ModelLoaderRegistry of kind 3 joins. */
public interface LoadingSource {
}
