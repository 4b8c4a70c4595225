package unnamed;

/**
 * The placed layout that a ViewportSnapshot was taken of; snapshots compare it by reference.
 */
public interface LayoutHandle {
}
