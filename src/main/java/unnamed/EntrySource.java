package unnamed;

/** The third of the three sources that a ModelLoaderRegistry of kind 3 joins. */
public interface EntrySource {
}
