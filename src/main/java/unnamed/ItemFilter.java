/*
 * Decides, through two separate checks, whether a filter target is accepted or rejected.
 */
package unnamed;

public interface ItemFilter {
    boolean accepts(FilterTarget item);

    boolean rejects(FilterTarget item);
}
