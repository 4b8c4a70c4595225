package unnamed;

/**
 * Where the app state model reads its content from.
 */
public interface ContentSource {
}
