package unnamed;

/**
 * The outline that a background is drawn in.
 */
public interface LayoutSpec {
}
