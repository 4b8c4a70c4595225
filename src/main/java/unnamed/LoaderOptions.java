package unnamed;

/** The options that a ModelLoaderRegistry was built with; getOptions hands them out unchanged. */
public final class LoaderOptions {
}
