package unnamed;

/** The scope a node runs its work in. */
public interface NodeScope {
}
