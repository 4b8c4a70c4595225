package unnamed;

/**
 * An owner that is a view: invalidate redraws it.
 */
public interface OwnerView extends Owner {
    void invalidate();
}
