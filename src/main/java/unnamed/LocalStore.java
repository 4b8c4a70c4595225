package unnamed;

/**
 * The on-device store that a ServiceComponent reads its pending work from.
 */
public interface LocalStore {
}
