package unnamed;

/**
 * Told which entry of a list to select, by its position (the theme entry that matches an app).
 */
public interface ItemSelector {
    void select(int position);
}
