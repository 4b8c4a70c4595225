package unnamed;

/**
 * A source of one float value, such as the spacing between a grid's columns in dp.
 */
public interface FloatSource {
    float getValue();
}
