package unnamed;

/**
 * Marks a layout that serves as a content panel; it adds no members.
 */
public interface ContentPanel {
}
