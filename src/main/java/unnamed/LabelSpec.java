package unnamed;

/**
 * How a label is shown.
 */
public interface LabelSpec {
}
