package unnamed;

/** The lock a saved-state registry holds while its providers are read or changed. */
public final class StateLock {
}
