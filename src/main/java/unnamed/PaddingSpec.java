package unnamed;

/**
 * Padding on each side; left and right depend on the text direction.
 */
public interface PaddingSpec {
    float calculateLeftPadding(TextDirection direction);

    float calculateRightPadding(TextDirection direction);
}
