package unnamed;

/** Steps between boundaries of a text (words, sentences, ...); -1 when there is none. */
public interface BoundaryIterator {
    int next(int index);

    int previous(int index);
}
