package unnamed;

/** Finds the next or previous text boundary next to a character that is not whitespace. */
public interface BoundaryFinder {
    int findNextNonSpace(int index);

    int findNextNonSpaceIn(int index);

    int findPrevNonSpace(int index);

    int findPrevNonSpaceIn(int index);
}
