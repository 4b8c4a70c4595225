package unnamed;

/**
 * Sets the properties of a graphics layer (alpha, scale, translation, ...) before it is drawn.
 */
public interface LayerBlock {
}
