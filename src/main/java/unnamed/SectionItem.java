/*
 * Lets list entries say whether they stand for a section header.
 */
package unnamed;

public interface SectionItem {
    public boolean isSection();
}
