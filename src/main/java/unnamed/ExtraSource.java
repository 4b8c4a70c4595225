package unnamed;

/** The first of the three sources that a ModelLoaderRegistry of kind 3 joins. */
public interface ExtraSource {
}
