package unnamed;

/**
 * The parent interface that Dao extends (the name is the one the first commit gives); it adds no
 * members.
 */
public interface wy1 {
}
